/*
 * Declares an empty class whose companion object has no members.
 */
package app.fcm

class SdkInitializer {

    companion object

}
