package unnamed

/**
 * Form checks of the register screen: a mainland mobile number (11 digits starting with 1) and a
 * password of 6 to 20 characters.
 */
object CommonUtils {
    fun isValidPhone(phone: String): Boolean = Regex("1\\d{10}").matches(phone)

    fun isValidPassword(password: String): Boolean = password.length in 6..20
}
