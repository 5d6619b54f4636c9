/*
 * Holds nothing; its constructor accepts a DefaultConstructorMarker and discards it.
 */
package app.billing

import kotlin.jvm.internal.DefaultConstructorMarker

class ConstructorMarkerHolder(marker: DefaultConstructorMarker?)
