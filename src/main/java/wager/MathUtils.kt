/*
 * Computes factorials and n-choose-k counts in Long arithmetic.
 */
package wager

object MathUtils {

  fun factorial(n: Long): Long {
    var nf = 1.toLong()
    if (0L != n) {
      // Only 1..20 are computed, since 21! would overflow Long.
      if (1 <= n && 20 >= n) {
        nf = (1.toLong()..n).reduce { acc, i -> (acc * i) }
      } else {
        throw NumberFormatException("Cannot perform factorial on $n")
      }
    }
    return nf
  }

  fun combinations(n: Long, k: Long): Long {
    if (0 > n || 0 > k) {
      throw IllegalArgumentException("negative numbers not allowed")
    }
    var nf = 1.toLong()
    if (n != k) {
      if ((n - k + 1.toLong()) <= n) {
        // For n=5, k=2: 4*5=20, divided by 2! gives 10; n equal to k yields 1.
        nf = (n - k + 1.toLong()).rangeTo(n).reduce { acc, i -> (acc * i) }

      }
      nf /= factorial(k)
    }
    return nf
  }
}
