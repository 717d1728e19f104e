package service

/** The sign-in service; home's ServiceFactory builds a new one on each call. */
class SignInService
