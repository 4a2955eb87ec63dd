/*
 * Eight gradient directions at 45-degree steps, from 0 to 315. fromAngle maps an exact angle back
 * to its direction.
 */
package unnamed

enum class GradientDirection(private val angle: Int) {
    LEFT_RIGHT(0),
    BL_TR(45),
    BOTTOM_TOP(90),
    BR_TL(135),
    RIGHT_LEFT(180),
    TR_BL(225),
    TOP_BOTTOM(270),
    TL_BR(315);

    fun getAngle(): Int = angle

    companion object DirectionFinder {
        fun fromAngle(angle: Int): GradientDirection {
            // Only exact matches count; for example, 30 or 360 falls back to LEFT_RIGHT.
            return GradientDirection.entries.find { it.getAngle() == angle } ?: LEFT_RIGHT
        }
    }
}
