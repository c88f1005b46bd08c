/*
 * Four run-list shapes; WagerCalculator picks its combination formula according to which one
 * applies.
 */
package wager

/**
 * The shapes of run list that RunListParser.classifyRunList tells apart: a box ("BX,1,2,3"), a key
 * ("KY,1,2,3"), a key box ("BN,1,WT,2,3" or "BX,1,WT,2,3") and a straight or wheel run list with
 * ",WT," between positions ("1,2,WT,3").
 */
enum class RunType {
    STRAIGHT,
    BOX,
    KEY,
    KEYBOX
}
