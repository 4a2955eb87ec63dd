package unnamed

import java.math.BigDecimal

public fun String.parseDoubleOrNull(): Double? {
    return try {
        // Only strings matching FloatStringPattern are converted; anything else returns null
        // without throwing.
        if (FloatStringPattern.value.matches(this)) {
            toDouble()
        } else {
            null
        }
    } catch (e: NumberFormatException) {
        null
    }
}

/**
 * 安全转换 String 为 Float
 *
 * @receiver 要转换的字符串
 * @return 如果转换成功返回 Float 类型的值，否则返回 null
 */
public fun String.parseFloatOrNull(): Float? {
    return try {
        if (FloatStringPattern.value.matches(this)) {
            toFloat()
        } else {
            null
        }
    } catch (e: NumberFormatException) {
        null
    }
}

/**
 * 安全转换 String 为 BigDecimal
 *
 * @receiver 要转换的字符串
 * @return 如果转换成功返回 BigDecimal 类型的值，否则返回 null
 */
public fun String.parseBigDecimalOrNull(): BigDecimal? {
    return try {
        if (FloatStringPattern.value.matches(this)) {
            BigDecimal(this)
        } else {
            null
        }
    } catch (e: NumberFormatException) {
        null
    }
}
