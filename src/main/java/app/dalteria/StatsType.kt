/*
 * Lists the stats views with their display labels.
 */
package app.dalteria

enum class StatsType(val label: String) {
  KEY("Key Stats"), ALL("All Stats"), COMBO("Combo");

  companion object {
    @JvmStatic
    fun parse(type: String): StatsType = try {
      StatsType.valueOf(type)
    } catch (e: IllegalArgumentException) {
      ALL
    }

    @JvmStatic
    fun nameOf(type: StatsType): String = type.name
  }
}
