package effect

import android.graphics.RenderEffect
import android.graphics.Shader
import androidx.annotation.RequiresApi

/**
 * A blur applied at draw time, as strong as the 25px RenderScript blur used on older devices.
 */
@RequiresApi(31)
fun createBlur(tileMode: Shader.TileMode): RenderEffect =
    RenderEffect.createBlurEffect(25f, 25f, tileMode)
