/*
 * Factory lambda that builds a new SignInService on every call.
 */
package com.daltabex.payway.feature.home

import service.SignInService

val ServiceFactory: () -> SignInService = { SignInService() }
