/*
 * Parses comma-separated run lists whose tokens are positive numbers or the markers KY, BX, BN and
 * WT, and counts their combinations. classifyRunList tries the box, key, key-box and straight
 * patterns in that order. splitBoxes cuts a list at ",WT," into one value set per position.
 * countCombinations passes those sets to the recursive countCombos.
 */
package wager

import java.io.IOException

class RunListParser {

  companion object {
    /**
     * Each token is a marker or a number without a leading zero.
     */
    private val runPattern = Regex("(?:(?:KY|BX|BN|WT|[1-9][0-9]*),)*(?:KY|BX|BN|WT|[1-9][0-9]*)")
    private val boxPattern = Regex("^BX,([1-9][0-9]*(?:,[1-9][0-9]*)*)$")
    private val keyPattern = Regex("^KY,([1-9][0-9]*),([1-9][0-9]*(?:,[1-9][0-9]*)*)$")
    private val keyBoxPattern = Regex("^B[NX],([1-9][0-9]*(?:,[1-9][0-9]*)*),WT,([1-9][0-9]*(?:,[1-9][0-9]*)*)$")
    private val straightPattern = Regex("^(?<!(B[NX]|KY))[1-9][0-9]*([1-9][0-9]*|,|WT)+$")

    fun getRunPattern() = runPattern
  }

  fun countCombinations(runList: String): Int =
      countCombos((if (runList.isEmpty()) {
        emptyList()
      } else {
        splitBoxes(runList)
      }).map { it.toList() },
          emptyList())

  // Counts combinations that take one value per position without repeating a value.
  fun countCombos(matrix: List<List<String>>, currentCombo: List<String>): Int {

    return when {
      matrix.isEmpty() -> 0
      matrix.size == 1 -> matrix.first().size
      else -> {
        var count = 0
        // Picks a value for the position at index currentCombo.size, so for [[1,2],[1,2]] it
        // counts 1,2 and 2,1, giving 2.
        matrix[currentCombo.size].forEach { candidate ->
          if (!currentCombo.contains(candidate)) {
            if (currentCombo.size == matrix.size - 1) {
              count++
            } else {
              val newCombo: MutableList<String> = mutableListOf()
              newCombo.addAll(currentCombo)
              newCombo.add(candidate)
              count += countCombos(matrix, newCombo)
            }
          }
        }
        count
      }
    }
  }

  // Counts unordered pairs of different values, one from each position.
  fun countUniquePairs(firstPosition: Set<String>, secondPostion: Set<String>): Int {
    var letters = mutableSetOf<String>()
    firstPosition.forEach { first ->
      secondPostion.forEach { second ->
        when {
          // Strings compare lexically, so each pair is stored once in sorted order and equal
          // values are skipped; {1,2} with {1,2} gives 1.
          first < second -> letters.add("$first,$second")
          first > second -> letters.add("$second,$first")
        }
      }
    }
    return letters.size
  }

  /**
   * The first matching pattern wins, and groupValues holds the whole match followed by the
   * captures; with no match the type is null and the list is the raw input.
   */
  fun classifyRunList(runList: String): Pair<RunType?, List<String>> =
      listOf(
          Pair(boxPattern, RunType.BOX),
          Pair(keyPattern, RunType.KEY),
          Pair(keyBoxPattern, RunType.KEYBOX),
          Pair(straightPattern, RunType.STRAIGHT))
          .map { bsp ->
            bsp to bsp.first.matchEntire(runList)
          }.firstOrNull { pair ->
            pair.second is MatchResult
          }?.let { pair ->
            Pair(pair.first.second, (pair.second as MatchResult).groupValues)
          } ?: Pair(null, listOf(runList))

  fun withoutKey(key: String,
                 with: String): List<String> =
      withoutKeys(listOf(key), with)


  fun withoutKeys(keys: List<String>,
                  with: String): List<String> =
      splitRuns(with).toMutableList().apply {
        removeAll(keys)
      }

  fun countRuns(runList: String): Int =
      splitRuns(runList).size

  fun splitBoxes(runList: String): List<Set<String>> =
      runList.split(",WT,")
          .map { it.split(",").toSet() }

  fun splitRuns(runList: String): List<String> =
      runList.split(",")

  /**
   * For key 1, box 2,3 and i 3 this gives 1,WT,2,3,WT,2,3; an i below 1 makes repeat throw.
   */
  @Throws(IOException::class)
  fun buildKeyEntry(key: String, box: String, i: Int): String =
      key + box.prependIndent(",WT,").repeat(i - 1)
}
