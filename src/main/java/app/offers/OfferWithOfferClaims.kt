/*
 * Pairs an offer with the list of claims made against it.
 */
package app.offers

data class OfferWithOfferClaims(
    val offer: Offer,
    val claims: List<OfferClaim>
)
