/*
 * Names the runner list column that submitRunners records as its sort column.
 */
package com.zalrolin.android.features.races.program.race

enum class RunnerListColumns {
    ProgramNumber,
    Odds,
    Col1,
    Col2,
    Col3,
    Col4
}
