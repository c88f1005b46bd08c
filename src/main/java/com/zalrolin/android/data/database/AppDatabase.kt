package com.zalrolin.android.data.database

import androidx.room.RoomDatabase
import app.dao.CacheDao
import app.dao.ClearableDao
import app.dao.DalteriaDao
import app.dao.DalteriaListDao
import app.dao.DalteriaRecordDao
import app.dao.DalteriaResultDao
import app.dao.DalteriaSummaryDao
import app.dao.EntryDao
import app.dao.EntryDao2
import app.dao.FavoriteDao
import app.dao.OfferDao
import app.dao.RaceDalteriaDao
import app.dao.RaceDalteriaDetailDao
import app.dao.RaceDao
import app.dao.ReportDao
import app.dao.ReportSummaryDao
import app.dao.ResultDao
import app.dao.ResultDao2
import app.dao.ResultSummaryDao
import app.dao.RunnerDao
import app.dao.ScratchDao
import app.dao.SessionDao
import app.dao.TrackDao
import app.dao.TrackDao2
import app.dao.TrackSummaryDao

/**
 * AppDatabase2 must be an interface, since RoomDatabase is the only superclass.
 */
abstract class AppDatabase : RoomDatabase(), AppDatabase2  {
}

/**
 * The DAOs of the app's Room database, one accessor per DAO; AppDatabase_Impl builds each on first
 * use. The names are the ones the repositories call, so several do not follow the DAO class name.
 */
interface AppDatabase2 {
    /** Account history (AccountTransaction). */
    fun trackDao(): TrackDao
    /** Today's tracks (Track). */
    fun trackDao2(): TrackDao2
    fun raceDao(): RaceDao
    fun runnerDao(): RunnerDao
    fun offerDao(): OfferDao
    /** Claimed offers (OfferClaim). */
    fun cacheDao(): CacheDao
    /** Feature toggles (FeatureToggle). */
    fun favoriteDao(): FavoriteDao
    /** Favorite tracks (FavoriteTrack). */
    fun favoriteTrackDao(): TrackSummaryDao
    /** Featured tracks (FeaturedTrack). */
    fun trackSummaryDao(): ClearableDao
    fun dalteriaDao(): DalteriaDao
    fun dalteriaStatDao(): DalteriaListDao
    fun handicapStatsDao(): DalteriaRecordDao
    fun breedingStatsDao(): DalteriaResultDao
    fun pedigreeStatsDao(): DalteriaSummaryDao
    fun entryDao(): EntryDao
    fun pastPerformanceDao(): EntryDao2
    fun runnerStatsCommentDao(): ReportSummaryDao
    fun workoutDao(): ScratchDao
    /** Jockey summaries (Jockey). */
    fun sessionDao(): SessionDao
    /** Trainer summaries (Trainer). */
    fun resultSummaryDao(): ResultSummaryDao
    /** Driver summaries (Driver). */
    fun resultDao(): ResultDao2
    fun jockeyStatsDao(): ReportDao
    fun trainerStatRowDao(): RaceDalteriaDetailDao
    fun driverStatsDao(): RaceDalteriaDao
    fun trainerJockeyComboDao(): ResultDao
}
