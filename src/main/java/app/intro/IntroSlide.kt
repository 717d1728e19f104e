/*
 * Lists the intro slides in order, each pairing a drawable with title and description string
 * resources.
 */
package app.intro

import com.daltabex.payway.R

enum class IntroSlide(val logo: Int, val title: Int, val description: Int) {
    Intro01(R.drawable.intro_01, R.string.intro_01_title, R.string.intro_01_desc),
    Intro02(R.drawable.intro_02, R.string.intro_02_title, R.string.intro_02_desc),
    Intro03(R.drawable.intro_03, R.string.intro_03_title, R.string.intro_03_desc)
}
