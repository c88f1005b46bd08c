/*
 * Three categories. Through BetTypes, WagerCalculator checks for MULTIRACE to count a run list as
 * separate legs.
 */
package wager

/**
 * How a bet type is wagered: BASIC bets pick runners for one position in one race (win, place,
 * show), EXOTIC bets pick runners for several finishing positions in one race and take a modifier
 * (straight, box, key...), MULTIRACE bets pick one winner in each of several races.
 */
enum class WagerType {
    BASIC,
    EXOTIC,
    MULTIRACE
}
