/*
 * Describes a 28-table SQLite schema to the Room library and hands out the data access objects for
 * AppDatabase. createOpenHelper wraps a RoomOpenHelper delegate with three main jobs:
 * createAllTables builds the tables, indexes and identity row on a new file; onOpen turns on
 * foreign-key enforcement and hooks up change tracking for each connection; and onValidateSchema
 * compares each table with its expected columns, keys, foreign keys and indexes, for instance
 * after a migration. The TABLES array is shared by the invalidation tracker, which reports writes
 * to those names, and by clearAllTables, which empties them in one transaction and then compacts
 * the file. Each of the 25 accessors caches its DAO in a volatile field, builds it at most once
 * under this object's lock, and hands it this database to run its queries through.
 */
package com.zalrolin.android.data.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.dao.AccountTransactionDao;
import app.dao.CacheDao;
import app.dao.ClearableDao;
import app.dao.ComboStatDao;
import app.dao.DamSireDetailsDao;
import app.dao.DamSireStartDao;
import app.dao.DriverDao;
import app.dao.DriverStatDaoImpl;
import app.dao.EntryDao;
import app.dao.EntryDao2;
import app.dao.FavoriteDao;
import app.dao.FavoriteTrackDao;
import app.dao.FeatureToggleDaoImpl;
import app.dao.BaseOnlyDao2;
import app.dao.FeatureToggleDatabaseImpl;
import app.dao.DalteriaDao;
import app.dao.DalteriaListDao;
import app.dao.DalteriaRecordDao;
import app.dao.DalteriaResultDao;
import app.dao.DalteriaSummaryDao;
import app.dao.JockeyDao_Impl;
import app.dao.JockeyStatDaoImpl;
import app.dao.OfferClaimDaoImpl;
import app.dao.OfferDao;
import app.dao.OfferDao2;
import app.dao.OffspringStatDao;
import app.dao.OffspringStatRowDaoImpl;
import app.dao.OffspringSummaryDaoImpl;
import app.dao.BaseOnlyDao;
import app.dao.PastPerformanceDatabaseImpl;
import app.dao.PastPerformanceRaceDaoImpl;
import app.dao.RaceDao;
import app.dao.RaceDaoImpl;
import app.dao.RaceDalteriaDao;
import app.dao.RaceDalteriaDetailDao;
import app.dao.ReportDao;
import app.dao.ReportSummaryDao;
import app.dao.ResultDao;
import app.dao.ResultDao2;
import app.dao.ResultSummaryDao;
import app.dao.RunnerDao;
import app.dao.RunnerStatsCommentDaoImpl;
import app.dao.RunnerStatsDao_Impl;
import app.dao.ScratchDao;
import app.dao.SessionDao;
import app.dao.StartDao;
import app.dao.TrackDao;
import app.dao.TrackDao2;
import app.dao.TrackDaoImpl;
import app.dao.TrackSummaryDao;
import app.dao.TrainerDao;
import app.dao.TrainerStatDao;
import app.dao.VersionUpdateDaoImpl;
import app.dao.WorkoutDao_Impl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Unchecked and deprecation warnings are suppressed for every member of the class, so warnings of
 * those two kinds in code added here will not be reported either.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDatabase_Impl extends AppDatabase {
  // Cache for favoriteDao(). The field stays null until that getter's first call and never changes
  // after it. It is volatile so the getter's unlocked null check sees a fully built instance once
  // another thread has assigned it under the lock. Without volatile, that first read could observe
  // a reference whose object is not yet fully initialized. Every DAO field below follows the same
  // pattern, each filled by exactly one getter.
  private volatile FavoriteDao _raceDao;

  // Cache for dalteriaDao(); null until that getter first runs.
  private volatile DalteriaDao _featuredTrackDao;

  // Cache for favoriteTrackDao(); null until that getter first runs.
  private volatile TrackSummaryDao _featureToggleDao;

  // Cache for dalteriaStatDao(); null until that getter first runs.
  private volatile DalteriaListDao _whatsNewDao;

  // Cache for trainerJockeyComboDao(); null until that getter first runs.
  private volatile ResultDao _favoriteTrackDao;

  // Cache for trackDao(); null until that getter first runs.
  private volatile TrackDao _accountTransactionDao;

  // Cache for workoutDao(); null until that getter first runs.
  private volatile ScratchDao _workoutDao;

  // Cache for offerDao(); null until that getter first runs.
  private volatile OfferDao _jockeyStatRowDao;

  // Cache for trackSummaryDao(); null until that getter first runs.
  private volatile ClearableDao _versionUpdateDao;

  // Cache for runnerStatsCommentDao(); null until that getter first runs.
  private volatile ReportSummaryDao _offerDao;

  // Cache for handicapStatsDao(); null until that getter first runs.
  private volatile DalteriaRecordDao _offerClaimDao;

  // Cache for cacheDao(); null until that getter first runs.
  private volatile CacheDao _driverDao;

  // Cache for breedingStatsDao(); null until that getter first runs.
  private volatile DalteriaResultDao _offspringSummaryDao;

  // Cache for trackDao2(); null until that getter first runs.
  private volatile TrackDao2 _runnerStatsDao;

  // Cache for resultSummaryDao(); null until that getter first runs.
  private volatile ResultSummaryDao _pastPerformanceDao;

  // Cache for sessionDao(); null until that getter first runs.
  private volatile SessionDao _trainerStatRowDao;

  // Cache for entryDao(); null until that getter first runs.
  private volatile EntryDao _comboStatRowDao;

  // Cache for pedigreeStatsDao(); null until that getter first runs.
  private volatile DalteriaSummaryDao _driverStatRowDao;

  // Cache for raceDao(); null until that getter first runs.
  private volatile RaceDao _runnerDao;

  // Cache for runnerDao(); null until that getter first runs.
  private volatile RunnerDao _offspringStatRowDao;

  // Cache for jockeyStatsDao(); null until that getter first runs.
  private volatile ReportDao _damSireStartDao;

  // Cache for resultDao(); null until that getter first runs.
  private volatile ResultDao2 _resultDao2;

  // Cache for driverStatsDao(); null until that getter first runs.
  private volatile RaceDalteriaDao _raceDalteriaDao;

  // Cache for trainerStatRowDao(); null until that getter first runs.
  private volatile RaceDalteriaDetailDao _raceDalteriaDetailDao;

  // Cache for pastPerformanceDao(); null until that getter first runs.
  private volatile EntryDao2 _entryDao2;

  // Names of the 28 tables this class creates, in the same order that createAllTables,
  // dropAllTables and onValidateSchema handle them. The invalidation tracker observes exactly
  // these names, and clearAllTables deletes from exactly these. A table added to createAllTables
  // but not to this array is therefore never cleared, and writes to it never reach observers.
  // room_master_table is not listed, so a clear keeps the stored identity hash.
  private static final String[] TABLES = {"Track","Race","FavoriteTrack","FeaturedTrack","FeatureToggle","Runner","BetType","VersionUpdate","WhatsNew","AccountTransaction","Offer","OfferClaim","RunnerStats","Start","Jockey","Trainer","Driver","DriverStatRow","JockeyStatRow","TrainerStatRow","ComboStatRow","OffspringStatRow","PastPerformanceRace","RunnerStatsComment","Workout","OffspringSummaryItem","DamSireDetails","DamSireStart"};

  // Room calls this while the database object is set up. The tracker it returns watches writes to
  // the TABLES names and notifies observers that registered for those names.
  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Empty because no table here is an FTS table with a shadow table that would need mapping to a
    // content table.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    // Empty because createAllTables declares no views, so there is nothing to expand from a view
    // name to its underlying tables.
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // TABLES supplies every name the tracker can report. An observer that names any other table is
    // rejected when it is registered.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, TABLES);
  }

  // Empties every table in one transaction; defer_foreign_keys lets the deletes run in any order.
  @Override
  public void clearAllTables() {
    // Room throws here when called on the main thread unless main-thread queries were allowed on
    // the builder. Deleting every row and then vacuuming can take a long time on a large file.
    super.assertNotMainThread();
    // Getting the writable database opens the file first if it is not open yet. That can run
    // createAllTables, migrations and onOpen before any of the deletes below.
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // This uses the database's own beginTransaction rather than the raw connection's. That keeps
      // Room's transaction bookkeeping consistent, so the invalidation tracker can report the
      // deletes once the outermost transaction ends.
      super.beginTransaction();
      // SQLite switches defer_foreign_keys back off at every COMMIT or ROLLBACK, so it has to be
      // set after the transaction starts. With it on, checks for child rows left without a parent
      // wait until commit, and by then every table is empty. ON DELETE CASCADE actions still fire
      // at once, so deleting Track already removes its Race, Runner and FeaturedTrack rows before
      // the loop reaches those tables.
      _db.execSQL("PRAGMA defer_foreign_keys = TRUE");
      // The loop follows TABLES order. A child table reached after its parent may already have
      // been emptied by cascades, and its DELETE then removes nothing.
      for (String _table : TABLES) {
        // Table names come only from the constant array and are back-quoted as identifiers. A
        // DELETE with no WHERE clause removes every row but keeps the table and its indexes. It
        // also leaves sqlite_sequence untouched, so a new OfferClaim id continues above the
        // highest id issued before the clear.
        _db.execSQL("DELETE FROM `" + _table + "`");
      }
      // Reached only if every DELETE succeeded. If one throws, this line is skipped and
      // endTransaction rolls all the deletes back, leaving every table as it was before the call.
      super.setTransactionSuccessful();
    } finally {
      // Commits, or rolls back when the previous line was skipped. The deferred foreign-key checks
      // run at this commit.
      super.endTransaction();
      // This runs in the finally block, so it also runs after a failed clear. A FULL checkpoint
      // copies the write-ahead log back into the main file, so the deletions no longer sit only in
      // the log. On a connection not in WAL mode it has no effect. Only the side effect matters,
      // so the cursor is closed straight away.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM fails inside a transaction. If the caller had already opened an outer transaction,
      // the nested endTransaction leaves it open, and the vacuum is skipped. In that case the
      // freed pages stay inside the file as free pages instead of being returned.
      if (!_db.inTransaction()) {
        // Rebuilds the database file without the pages freed by the deletes, which is what
        // actually shrinks the file after a clear.
        _db.execSQL("VACUUM");
      }
    }
  }

  // Room calls this once while the database is built. The returned helper opens the file lazily
  // and drives the delegate below when it does.
  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The delegate carries schema version 102011601, which the open helper compares with the
    // version stored in the file to decide whether to create, migrate or simply open. The two
    // strings passed after the delegate are two hashes. The first is the identity hash, which must
    // equal the value createAllTables writes into room_master_table. The second is a legacy hash
    // that RoomOpenHelper also accepts when it checks an existing file.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(102011601) {
      // Runs on a new file or on one whose tables were just dropped. Each statement uses IF NOT
      // EXISTS, so a table already present is kept as it is instead of raising an error. SQLite
      // checks a foreign key's parent only when rows are written, which is why OffspringStatRow
      // and OffspringSummaryItem can reference DamSireDetails before its CREATE runs.
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Track is keyed by trackKey alone. brisCode with type is indexed but not unique, so two
        // Track rows may share the same pair under different trackKey values.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Track` (`trackKey` TEXT NOT NULL, `brisCode` TEXT NOT NULL, `type` INTEGER NOT NULL, `name` TEXT NOT NULL, `status` INTEGER NOT NULL, `currentRaceNumber` INTEGER NOT NULL, `raceDate` TEXT NOT NULL, PRIMARY KEY(`trackKey`))");
        // onValidateSchema expects this index and every other one by exact name, uniqueness and
        // column list. Renaming or dropping an index here without the same change there makes
        // validation fail.
        _db.execSQL("CREATE INDEX IF NOT EXISTS `idx_track_bris_type` ON `Track` (`brisCode`, `type`)");
        // Adds currentRaceNumber after brisCode and type, so a lookup on all three can be answered
        // from one index.
        _db.execSQL("CREATE INDEX IF NOT EXISTS `idx_track_current_race` ON `Track` (`brisCode`, `type`, `currentRaceNumber`)");
        // Lets filters on status use an index instead of scanning Track.
        _db.execSQL("CREATE INDEX IF NOT EXISTS `idx_track_status` ON `Track` (`status`)");
        // Lets lookups and ordering by track name use an index.
        _db.execSQL("CREATE INDEX IF NOT EXISTS `idx_track_name` ON `Track` (`name`)");
        // Race is keyed by raceKey and links to Track through trackKey with CASCADE on both update
        // and delete. Deleting a Track deletes its races, and changing a Track's trackKey rewrites
        // trackKey in its races. The twelve columns from distance through grade may be NULL; every
        // other column must be set on insert.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Race` (`track` TEXT NOT NULL, `trackType` INTEGER NOT NULL, `race` INTEGER NOT NULL, `trackKey` TEXT NOT NULL, `raceKey` TEXT NOT NULL, `raceDate` TEXT NOT NULL, `mtp` INTEGER NOT NULL, `postTimestamp` INTEGER NOT NULL, `raceStatus` INTEGER NOT NULL, `distance` TEXT, `surface` TEXT, `surfaceCondition` TEXT, `ageRestrictions` TEXT, `sexRestrictions` TEXT, `longDescription` TEXT, `country` TEXT, `description` TEXT, `raceType` TEXT, `purse` TEXT, `maxClaimPrice` TEXT, `grade` TEXT, `hasSilks` INTEGER NOT NULL, PRIMARY KEY(`raceKey`), FOREIGN KEY(`trackKey`) REFERENCES `Track`(`trackKey`) ON UPDATE CASCADE ON DELETE CASCADE )");
        // Covers the foreign-key column, so cascades from Track find their child races through the
        // index rather than by scanning Race.
        _db.execSQL("CREATE INDEX IF NOT EXISTS `idx_race_trackKey` ON `Race` (`trackKey`)");
        // Serves lookups by track code and type without the race number.
        _db.execSQL("CREATE INDEX IF NOT EXISTS `idx_race_track` ON `Race` (`track`, `trackType`)");
        // This unique index covers track, trackType and race only; neither raceKey nor raceDate is
        // part of it. Two rows for race 5 at the same track and type therefore conflict even when
        // their raceKey values differ. As a result the table can hold only one race 5 per track
        // and type at a time.
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `idx_race_racenum` ON `Race` (`track`, `trackType`, `race`)");
        // The column order raceStatus, mtp, postTimestamp lets a query that fixes raceStatus then
        // filter or order on mtp through the index.
        _db.execSQL("CREATE INDEX IF NOT EXISTS `idx_race_time` ON `Race` (`raceStatus`, `mtp`, `postTimestamp`)");
        // FavoriteTrack consists only of its key, brisCode with trackType, and has no foreign key
        // to Track. Favorites therefore stay when Track rows are deleted, and they do not need a
        // matching Track row to be inserted.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `FavoriteTrack` (`brisCode` TEXT NOT NULL, `trackType` INTEGER NOT NULL, PRIMARY KEY(`brisCode`, `trackType`))");
        // Unlike Race, FeaturedTrack's link to Track is ON UPDATE NO ACTION. Deleting a Track
        // removes its featured rows, but changing that Track's trackKey while featured rows point
        // at it fails under enforcement. raceList holds the whole list as a single TEXT value.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `FeaturedTrack` (`featuredTrackId` INTEGER NOT NULL, `trackKey` TEXT NOT NULL, `raceList` TEXT NOT NULL, `label` TEXT NOT NULL, PRIMARY KEY(`featuredTrackId`), FOREIGN KEY(`trackKey`) REFERENCES `Track`(`trackKey`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // Indexes the foreign-key column, so the cascade from a Track delete does not scan
        // FeaturedTrack.
        _db.execSQL("CREATE INDEX IF NOT EXISTS `idx_featured_track_trackKey` ON `FeaturedTrack` (`trackKey`)");
        // One row per toggle name. Writing the same name again hits the primary key unless the
        // insert replaces the existing row.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `FeatureToggle` (`name` TEXT NOT NULL, `isEnabled` INTEGER NOT NULL, PRIMARY KEY(`name`))");
        // Runner is keyed by runnerId and cascades from Race on both delete and update, so
        // deleting a Track empties the Track, Race and Runner chain together. Trainer, sire, dam
        // and jockey values are stored in prefixed columns of the same row. The pace, speed,
        // class, odds-history and angles columns may be NULL. sortableProgramNumber is REAL, which
        // gives a numeric ordering alongside the TEXT programNumber.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Runner` (`runnerId` INTEGER NOT NULL, `raceKey` TEXT NOT NULL, `postPosition` INTEGER NOT NULL, `programNumber` TEXT NOT NULL, `sortableProgramNumber` REAL NOT NULL, `bettingInterest` INTEGER NOT NULL, `morningLineOdds` TEXT NOT NULL, `yob` TEXT NOT NULL, `whelpDate` TEXT NOT NULL, `color` TEXT NOT NULL, `colorDescription` TEXT NOT NULL, `sex` TEXT NOT NULL, `whereBred` TEXT NOT NULL, `equipment` TEXT NOT NULL, `medication` TEXT NOT NULL, `isCoupled` INTEGER NOT NULL, `isField` INTEGER NOT NULL, `horseId` INTEGER NOT NULL, `name` TEXT NOT NULL, `isJockeyChange` INTEGER NOT NULL, `weight` INTEGER NOT NULL, `overweightAmount` INTEGER NOT NULL, `isWeightChange` INTEGER NOT NULL, `isWeightCorrection` INTEGER NOT NULL, `liveOdds` TEXT NOT NULL, `profitLineOddsRank` INTEGER NOT NULL, `profitlineOdds` TEXT NOT NULL, `oddsRank` INTEGER NOT NULL, `scratched` INTEGER NOT NULL, `liveOddsFavorite` INTEGER NOT NULL, `morningLineFavorite` INTEGER NOT NULL, `positiveComments` TEXT NOT NULL, `negativeComments` TEXT NOT NULL, `silkUriPath` TEXT NOT NULL, `trainer_id` INTEGER NOT NULL, `trainer_first_name` TEXT NOT NULL, `trainer_middle_name` TEXT NOT NULL, `trainer_last_name` TEXT NOT NULL, `trainer_last_first` TEXT NOT NULL, `sire_id` INTEGER NOT NULL, `sire_name` TEXT NOT NULL, `dam_id` INTEGER NOT NULL, `dam_name` TEXT NOT NULL, `earlyPace` REAL, `earlyPaceRank` INTEGER, `midPace` REAL, `midPaceRank` INTEGER, `latePace` REAL, `latePaceRank` INTEGER, `earlyPaceSortOrder` INTEGER, `midPaceSortOrder` INTEGER, `latePaceSortOrder` INTEGER, `averageSpeed` INTEGER, `averageSpeedRank` INTEGER, `averageDistance` INTEGER, `averageDistanceRank` INTEGER, `bestSpeed` INTEGER, `bestSpeedRank` INTEGER, `averageSpeedSortOrder` INTEGER, `averageDistanceSortOrder` INTEGER, `bestSpeedSortOrder` INTEGER, `averageClass` REAL, `averageClassRank` INTEGER, `lastClass` REAL, `lastClassRank` INTEGER, `primePower` REAL, `primePowerRank` INTEGER, `averageClassSortOrder` INTEGER, `lastClassSortOrder` INTEGER, `primePowerSortOrder` INTEGER, `priorRunStyle` TEXT, `speedPoints` INTEGER, `runStyleSortOrder` INTEGER, `jockey_id` INTEGER NOT NULL, `jockey_first_name` TEXT NOT NULL, `jockey_middle_name` TEXT NOT NULL, `jockey_last_name` TEXT NOT NULL, `jockey_last_first` TEXT NOT NULL, `current` TEXT, `currentChange` REAL, `previous` TEXT, `previousChange` REAL, `older` TEXT, `olderChange` REAL, `oldest` TEXT, `oldestChange` REAL, `anglesTopThreeRank` INTEGER, `anglesTopClassRank` INTEGER, `anglesTopSpeedRank` INTEGER, `anglesTopPaceRank` INTEGER, `anglesHotJockeyTrainer` INTEGER, `anglesExitKey` INTEGER, `anglesBestBet` INTEGER, `anglesTopPick` INTEGER, `anglesHotJockey` INTEGER, `anglesHotTrainer` INTEGER, `anglesClocker` INTEGER, `anglesTrainerAngle` INTEGER, `anglesBestDistance` INTEGER, `anglesHorseForCourse` INTEGER, `anglesCount` INTEGER, PRIMARY KEY(`runnerId`), FOREIGN KEY(`raceKey`) REFERENCES `Race`(`raceKey`) ON UPDATE CASCADE ON DELETE CASCADE )");
        // Covers the foreign key, so deletes and key updates in Race find their runners through
        // the index.
        _db.execSQL("CREATE INDEX IF NOT EXISTS `idx_runner_raceKey` ON `Runner` (`raceKey`)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `idx_runner_pgmNum` ON `Runner` (`programNumber`)");
        // Lets ordering by the numeric program number use an index instead of sorting the TEXT
        // values.
        _db.execSQL("CREATE INDEX IF NOT EXISTS `idx_runner_sortpgmNum` ON `Runner` (`sortableProgramNumber`)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `idx_runner_horseName` ON `Runner` (`name`)");
        // Because it starts with name, this index can also serve the same lookups as
        // idx_runner_horseName. Both are listed in onValidateSchema, so both must be kept.
        _db.execSQL("CREATE INDEX IF NOT EXISTS `idx_runner_horseName_pgmNum` ON `Runner` (`name`, `programNumber`)");
        // BetType has no foreign key to Race or Track. It is keyed by betTypeCode, track,
        // trackType and raceNumber. raceDate may be NULL and is outside the key, so it cannot keep
        // apart rows for the same bet code and race number on two different days.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `BetType` (`betTypeCode` TEXT NOT NULL, `baseAmount` TEXT NOT NULL, `track` TEXT NOT NULL, `trackType` INTEGER NOT NULL, `raceNumber` INTEGER NOT NULL, `raceDate` TEXT, `minBetAmountKey` TEXT NOT NULL, `maxBetAmountKey` TEXT NOT NULL, `minBetAmountBox` TEXT NOT NULL, `maxBetAmountBox` TEXT NOT NULL, `minBetAmountStraight` TEXT NOT NULL, `maxBetAmountStraight` TEXT NOT NULL, PRIMARY KEY(`betTypeCode`, `track`, `trackType`, `raceNumber`))");
        // Keyed by currentVersionCode, so each code has at most one row. localFilePath is the only
        // column that may be NULL.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `VersionUpdate` (`currentVersion` TEXT NOT NULL, `currentVersionCode` INTEGER NOT NULL, `currentVersionUrl` TEXT NOT NULL, `currentVersionHash` TEXT NOT NULL, `minVersion` TEXT NOT NULL, `minVersionCode` INTEGER NOT NULL, `minSdkLevel` INTEGER NOT NULL, `whatsNewShort` TEXT NOT NULL, `localFilePath` TEXT, PRIMARY KEY(`currentVersionCode`))");
        // One content row per versionCode.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `WhatsNew` (`versionCode` INTEGER NOT NULL, `content` TEXT NOT NULL, PRIMARY KEY(`versionCode`))");
        // Keyed by the TEXT transactionId. serverTransactionId is stored but not unique. There are
        // no foreign keys, so these rows are unaffected by Track or Race deletes.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `AccountTransaction` (`transactionId` TEXT NOT NULL, `transactionType` TEXT NOT NULL, `serverTransactionType` TEXT NOT NULL, `serverTransactionId` TEXT NOT NULL, `atabCode` TEXT, `raceNumber` INTEGER, `title` TEXT NOT NULL, `subTitle` TEXT NOT NULL, `amount` TEXT NOT NULL, `wagerAmount` TEXT, `status` TEXT NOT NULL, `pending` INTEGER NOT NULL, `isTodaysTransactions` INTEGER NOT NULL, `transactionDate` INTEGER NOT NULL, `eventDate` TEXT NOT NULL, `dateFetched` INTEGER NOT NULL, `runners` TEXT, `displayRunners` TEXT, `betType` TEXT, `brisCode` TEXT NOT NULL, `trackType` INTEGER NOT NULL, `trackName` TEXT NOT NULL, `wagerTotal` TEXT NOT NULL, `refundAmount` TEXT NOT NULL, `payout` TEXT NOT NULL, `frozenWager` INTEGER NOT NULL, `nextPage` INTEGER, `futureWager` INTEGER NOT NULL, `payoutTrackBrisCode` TEXT, PRIMARY KEY(`transactionId`))");
        // Keyed by offerId. The date columns are nullable INTEGERs, while the amount columns are
        // TEXT.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Offer` (`offerId` INTEGER NOT NULL, `offerCode` TEXT NOT NULL, `uuid` TEXT, `name` TEXT NOT NULL, `description` TEXT NOT NULL, `howToWin` TEXT, `imagePath` TEXT NOT NULL, `status` TEXT NOT NULL, `startDate` INTEGER, `expirationDate` INTEGER, `endedDate` INTEGER, `completedDate` INTEGER, `amount` TEXT NOT NULL, `amountAwarded` TEXT NOT NULL, `requiresDeposit` INTEGER NOT NULL, `requiresRegistration` INTEGER NOT NULL, `sortOrder` INTEGER NOT NULL, `assignmentStatus` TEXT NOT NULL, `offerType` TEXT NOT NULL, `minAmount` TEXT, `fundingIds` TEXT NOT NULL, `type` TEXT, `required` TEXT, `completed` TEXT, PRIMARY KEY(`offerId`))");
        // OfferClaim has no foreign key to Offer, and offerId is not unique, so several claims can
        // share one offerId, including an offerId with no Offer row. offerClaimId is INTEGER
        // PRIMARY KEY AUTOINCREMENT. An insert with a NULL id gets a fresh one, and AUTOINCREMENT
        // prevents the ids of deleted rows from being handed out again.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `OfferClaim` (`offerId` INTEGER NOT NULL, `endedDate` INTEGER, `completedDate` INTEGER, `amountAwarded` TEXT NOT NULL, `amount` TEXT NOT NULL, `assignmentStatus` TEXT NOT NULL, `offerClaimId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
        // RunnerStats is the parent of Start, ComboStatRow, PastPerformanceRace,
        // RunnerStatsComment and Workout, each matched on horseId, brisCode, raceNumber and
        // programNumber. It has no foreign key to Runner, Race or Track, so deleting a Track
        // leaves these rows and all their children in place. raceDate is stored but is outside the
        // key.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `RunnerStats` (`horseId` INTEGER NOT NULL, `brisCode` TEXT NOT NULL, `raceNumber` INTEGER NOT NULL, `programNumber` TEXT NOT NULL, `raceDate` TEXT NOT NULL, `name` TEXT NOT NULL, `age` INTEGER NOT NULL, `color` TEXT NOT NULL, `country` TEXT NOT NULL, `damId` INTEGER, `damName` TEXT NOT NULL, `dsName` TEXT, `sex` TEXT NOT NULL, `sire` TEXT NOT NULL, `sireId` INTEGER, `ownerName` TEXT NOT NULL, `trainerName` TEXT NOT NULL, `breederName` TEXT NOT NULL, `wherebred` TEXT, `dateBorn` TEXT, `bestTime` TEXT, `kennel` TEXT, PRIMARY KEY(`horseId`, `brisCode`, `raceNumber`, `programNumber`))");
        // Start extends the RunnerStats key with name and dalteriaType, giving one row per
        // stat name and dalteria type for each runner slot. Its foreign key is ON UPDATE NO
        // ACTION, so changing a RunnerStats key column while Start rows point at it fails under
        // enforcement.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Start` (`horseId` INTEGER NOT NULL, `brisCode` TEXT NOT NULL, `raceNumber` INTEGER NOT NULL, `programNumber` TEXT NOT NULL, `dalteriaType` TEXT NOT NULL, `name` TEXT NOT NULL, `count` INTEGER NOT NULL, `win` INTEGER NOT NULL, `place` INTEGER NOT NULL, `show` INTEGER NOT NULL, `earnings` TEXT, `earningsShort` TEXT, `fourth` INTEGER, PRIMARY KEY(`horseId`, `brisCode`, `raceNumber`, `programNumber`, `name`, `dalteriaType`), FOREIGN KEY(`horseId`, `brisCode`, `raceNumber`, `programNumber`) REFERENCES `RunnerStats`(`horseId`, `brisCode`, `raceNumber`, `programNumber`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // Starts with the four foreign-key columns, which lets a RunnerStats delete cascade into
        // Start through the index.
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_Start_horseId_brisCode_raceNumber_programNumber` ON `Start` (`horseId`, `brisCode`, `raceNumber`, `programNumber`)");
        // Jockey is keyed by personId plus the race slot: brisCode, raceNumber and programNumber.
        // JockeyStatRow links to this key.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Jockey` (`personId` INTEGER NOT NULL, `brisCode` TEXT NOT NULL, `raceNumber` INTEGER NOT NULL, `programNumber` TEXT NOT NULL, `name` TEXT NOT NULL, `statsDuration` TEXT NOT NULL, `raceDate` TEXT NOT NULL, PRIMARY KEY(`personId`, `brisCode`, `raceNumber`, `programNumber`))");
        // Lists the same four columns as the primary key, in the same order. onValidateSchema
        // expects it by name, so it must stay in step with that method.
        _db.execSQL("CREATE INDEX IF NOT EXISTS `idx_jockey_stats_key` ON `Jockey` (`personId`, `brisCode`, `raceNumber`, `programNumber`)");
        // Same shape as Jockey. TrainerStatRow links to this key through its trainerId column.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Trainer` (`personId` INTEGER NOT NULL, `brisCode` TEXT NOT NULL, `raceNumber` INTEGER NOT NULL, `programNumber` TEXT NOT NULL, `name` TEXT NOT NULL, `statsDuration` TEXT NOT NULL, `raceDate` TEXT NOT NULL, PRIMARY KEY(`personId`, `brisCode`, `raceNumber`, `programNumber`))");
        // Same columns as the primary key, and likewise checked by name during validation.
        _db.execSQL("CREATE INDEX IF NOT EXISTS `idx_trainer_stats_key` ON `Trainer` (`personId`, `brisCode`, `raceNumber`, `programNumber`)");
        // Driver differs from Jockey and Trainer: its key is the race slot plus name, and personId
        // is stored but not part of it. The same personId under two different name spellings in
        // one slot therefore becomes two rows. DriverStatRow links to Driver by name, not by id.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Driver` (`personId` INTEGER NOT NULL, `brisCode` TEXT NOT NULL, `raceNumber` INTEGER NOT NULL, `programNumber` TEXT NOT NULL, `name` TEXT NOT NULL, `statsDuration` TEXT NOT NULL, `raceDate` TEXT NOT NULL, PRIMARY KEY(`brisCode`, `raceNumber`, `programNumber`, `name`))");
        // Matches the primary key's columns and order, and is checked by name during validation.
        _db.execSQL("CREATE INDEX IF NOT EXISTS `idx_driver_stats_key` ON `Driver` (`brisCode`, `raceNumber`, `programNumber`, `name`)");
        // Each row is keyed by race slot, driverName, type and category, and needs a Driver row
        // with the same brisCode, raceNumber, programNumber and name. jockeyId, trainerId and
        // sireDamId are NOT NULL here too, so an insert must supply values for them even though
        // they are neither key nor link columns.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `DriverStatRow` (`driverName` TEXT NOT NULL, `jockeyId` INTEGER NOT NULL, `trainerId` INTEGER NOT NULL, `sireDamId` INTEGER NOT NULL, `brisCode` TEXT NOT NULL, `raceNumber` INTEGER NOT NULL, `programNumber` TEXT NOT NULL, `type` TEXT NOT NULL, `category` TEXT NOT NULL, `starts` INTEGER NOT NULL, `winPercent` TEXT NOT NULL, `roi` TEXT NOT NULL, `wins` INTEGER, `places` INTEGER, `shows` INTEGER, `earnings` TEXT, `sortOrder` INTEGER, PRIMARY KEY(`brisCode`, `raceNumber`, `programNumber`, `driverName`, `type`, `category`), FOREIGN KEY(`brisCode`, `raceNumber`, `programNumber`, `driverName`) REFERENCES `Driver`(`brisCode`, `raceNumber`, `programNumber`, `name`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // Covers the foreign key to Driver, so a Driver delete cascades into DriverStatRow through
        // this index.
        _db.execSQL("CREATE INDEX IF NOT EXISTS `idx_statsRow_driver` ON `DriverStatRow` (`brisCode`, `raceNumber`, `programNumber`, `driverName`)");
        // Keyed by jockeyId, race slot, type and category. jockeyId must match an existing
        // Jockey.personId for the same slot, and deleting that Jockey deletes these rows.
        // trainerId and sireDamId must still be given non-NULL values.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `JockeyStatRow` (`jockeyId` INTEGER NOT NULL, `trainerId` INTEGER NOT NULL, `sireDamId` INTEGER NOT NULL, `brisCode` TEXT NOT NULL, `raceNumber` INTEGER NOT NULL, `programNumber` TEXT NOT NULL, `type` TEXT NOT NULL, `category` TEXT NOT NULL, `starts` INTEGER NOT NULL, `winPercent` TEXT NOT NULL, `roi` TEXT NOT NULL, `wins` INTEGER, `places` INTEGER, `shows` INTEGER, `earnings` TEXT, `sortOrder` INTEGER, PRIMARY KEY(`jockeyId`, `brisCode`, `raceNumber`, `programNumber`, `type`, `category`), FOREIGN KEY(`jockeyId`, `brisCode`, `raceNumber`, `programNumber`) REFERENCES `Jockey`(`personId`, `brisCode`, `raceNumber`, `programNumber`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // Foreign-key index used when a Jockey delete cascades.
        _db.execSQL("CREATE INDEX IF NOT EXISTS `idx_statsRow_jockeyId` ON `JockeyStatRow` (`jockeyId`, `brisCode`, `raceNumber`, `programNumber`)");
        // Mirrors JockeyStatRow, except that it is keyed and linked by trainerId against
        // Trainer.personId. jockeyId is NOT NULL but sits outside the key.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `TrainerStatRow` (`jockeyId` INTEGER NOT NULL, `trainerId` INTEGER NOT NULL, `sireDamId` INTEGER NOT NULL, `brisCode` TEXT NOT NULL, `raceNumber` INTEGER NOT NULL, `programNumber` TEXT NOT NULL, `type` TEXT NOT NULL, `category` TEXT NOT NULL, `starts` INTEGER NOT NULL, `winPercent` TEXT NOT NULL, `roi` TEXT NOT NULL, `wins` INTEGER, `places` INTEGER, `shows` INTEGER, `earnings` TEXT, `sortOrder` INTEGER, PRIMARY KEY(`trainerId`, `brisCode`, `raceNumber`, `programNumber`, `type`, `category`), FOREIGN KEY(`trainerId`, `brisCode`, `raceNumber`, `programNumber`) REFERENCES `Trainer`(`personId`, `brisCode`, `raceNumber`, `programNumber`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // Foreign-key index used when a Trainer delete cascades.
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_TrainerStatRow_trainerId_brisCode_raceNumber_programNumber` ON `TrainerStatRow` (`trainerId`, `brisCode`, `raceNumber`, `programNumber`)");
        // The key is jockeyId, trainerId, race slot, type and category, without runnerId, so two
        // rows that differ only in runnerId conflict. The link uses runnerId against
        // RunnerStats.horseId. For example, a row with runnerId 7 in a given slot needs a
        // RunnerStats row with horseId 7 in that slot, and is removed when that row is deleted.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `ComboStatRow` (`runnerId` INTEGER NOT NULL, `jockeyId` INTEGER NOT NULL, `trainerId` INTEGER NOT NULL, `sireDamId` INTEGER NOT NULL, `brisCode` TEXT NOT NULL, `raceNumber` INTEGER NOT NULL, `programNumber` TEXT NOT NULL, `type` TEXT NOT NULL, `category` TEXT NOT NULL, `starts` INTEGER NOT NULL, `winPercent` TEXT NOT NULL, `roi` TEXT NOT NULL, `wins` INTEGER, `places` INTEGER, `shows` INTEGER, `earnings` TEXT, `sortOrder` INTEGER, PRIMARY KEY(`jockeyId`, `trainerId`, `brisCode`, `raceNumber`, `programNumber`, `type`, `category`), FOREIGN KEY(`runnerId`, `brisCode`, `raceNumber`, `programNumber`) REFERENCES `RunnerStats`(`horseId`, `brisCode`, `raceNumber`, `programNumber`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // Covers the link to RunnerStats, so cascades find these rows through the index.
        _db.execSQL("CREATE INDEX IF NOT EXISTS `idx_comboStatsRow_horsestats_key` ON `ComboStatRow` (`runnerId`, `brisCode`, `raceNumber`, `programNumber`)");
        // Holds the first six key columns without category. A read for one jockey, trainer, slot
        // and type can therefore return all of that combination's categories from this index.
        _db.execSQL("CREATE INDEX IF NOT EXISTS `idx_combostatsrow_select` ON `ComboStatRow` (`jockeyId`, `trainerId`, `brisCode`, `raceNumber`, `programNumber`, `type`)");
        // The primary key is sireDamId, dalteriaType, type and category. brisCode, raceNumber
        // and programNumber are stored and indexed but are not part of the key, so stats for the
        // same sire or dam seen in two different races share one row, and the second write is a
        // key conflict. The parent is DamSireDetails, matched on both sireDamId and
        // dalteriaType, so a row cannot be inserted under enforced foreign keys until that
        // DamSireDetails row exists.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `OffspringStatRow` (`dalteriaType` TEXT NOT NULL, `jockeyId` INTEGER NOT NULL, `trainerId` INTEGER NOT NULL, `sireDamId` INTEGER NOT NULL, `brisCode` TEXT NOT NULL, `raceNumber` INTEGER NOT NULL, `programNumber` TEXT NOT NULL, `type` TEXT NOT NULL, `category` TEXT NOT NULL, `starts` INTEGER NOT NULL, `winPercent` TEXT NOT NULL, `roi` TEXT NOT NULL, `wins` INTEGER, `places` INTEGER, `shows` INTEGER, `earnings` TEXT, `sortOrder` INTEGER, PRIMARY KEY(`sireDamId`, `dalteriaType`, `type`, `category`), FOREIGN KEY(`sireDamId`, `dalteriaType`) REFERENCES `DamSireDetails`(`sireDamId`, `dalteriaType`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // Leads with sireDamId and adds the race-slot columns, which are not in the primary key,
        // so reads filtered by sireDamId and slot still use an index. Cascades from DamSireDetails
        // instead use the primary key, whose first two columns are the link columns.
        _db.execSQL("CREATE INDEX IF NOT EXISTS `idx_statsRow_offspringId` ON `OffspringStatRow` (`sireDamId`, `brisCode`, `raceNumber`, `programNumber`)");
        // Each past race is keyed by the runner's RunnerStats key plus date and ppTrack. Two past
        // races on the same date at the same ppTrack therefore collide, even with different
        // ppRaceNumber values. date is an INTEGER, while ppRaceDate holds a TEXT form. Rows are
        // removed when their RunnerStats row is deleted.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `PastPerformanceRace` (`horseId` INTEGER NOT NULL, `brisCode` TEXT NOT NULL, `raceNumber` INTEGER NOT NULL, `programNumber` TEXT NOT NULL, `ppBrisCode` TEXT NOT NULL, `ppTrackType` INTEGER NOT NULL, `ppRaceDate` TEXT NOT NULL, `date` INTEGER NOT NULL, `ppRaceNumber` INTEGER NOT NULL, `ppTrack` TEXT NOT NULL, `raceType` TEXT NOT NULL, `distance` TEXT NOT NULL, `surface` TEXT NOT NULL, `trackCondition` TEXT NOT NULL, `finish` TEXT NOT NULL, `comments` TEXT NOT NULL, `postPosition` INTEGER NOT NULL, `isScratched` INTEGER NOT NULL, `time` TEXT NOT NULL, `grade` TEXT NOT NULL, `odds` TEXT NOT NULL, `hasReplay` INTEGER NOT NULL, `ppProgramNumber` TEXT, `beatenLength` TEXT NOT NULL, PRIMARY KEY(`horseId`, `brisCode`, `raceNumber`, `programNumber`, `date`, `ppTrack`), FOREIGN KEY(`horseId`, `brisCode`, `raceNumber`, `programNumber`) REFERENCES `RunnerStats`(`horseId`, `brisCode`, `raceNumber`, `programNumber`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // Foreign-key index used when a RunnerStats delete cascades.
        _db.execSQL("CREATE INDEX IF NOT EXISTS `idx_pp_horseId` ON `PastPerformanceRace` (`horseId`, `brisCode`, `raceNumber`, `programNumber`)");
        // Uses the same six-column key as PastPerformanceRace, so there is at most one comment row
        // per past-race key. The two tables have no foreign key between them; each links only to
        // RunnerStats.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `RunnerStatsComment` (`horseId` INTEGER NOT NULL, `brisCode` TEXT NOT NULL, `raceNumber` INTEGER NOT NULL, `programNumber` TEXT NOT NULL, `ppBrisCode` TEXT NOT NULL, `date` INTEGER NOT NULL, `ppTrack` TEXT NOT NULL, `offPosition` INTEGER NOT NULL, `eightPosition` INTEGER NOT NULL, `stretchPosition` INTEGER NOT NULL, `finish` TEXT NOT NULL, `margin` TEXT NOT NULL, `comments` TEXT NOT NULL, PRIMARY KEY(`horseId`, `brisCode`, `raceNumber`, `programNumber`, `date`, `ppTrack`), FOREIGN KEY(`horseId`, `brisCode`, `raceNumber`, `programNumber`) REFERENCES `RunnerStats`(`horseId`, `brisCode`, `raceNumber`, `programNumber`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // Foreign-key index used when a RunnerStats delete cascades.
        _db.execSQL("CREATE INDEX IF NOT EXISTS `idx_comment_horseId` ON `RunnerStatsComment` (`horseId`, `brisCode`, `raceNumber`, `programNumber`)");
        // Workout's key adds only date to the RunnerStats key. workoutTrack is outside it, so two
        // workouts on one date at different tracks collide.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Workout` (`horseId` INTEGER NOT NULL, `brisCode` TEXT NOT NULL, `workoutTrack` TEXT NOT NULL, `raceNumber` INTEGER NOT NULL, `programNumber` TEXT NOT NULL, `time` TEXT NOT NULL, `date` INTEGER NOT NULL, `rank` TEXT NOT NULL, `surface` TEXT NOT NULL, `distance` TEXT NOT NULL, `trackCondition` TEXT NOT NULL, PRIMARY KEY(`horseId`, `brisCode`, `raceNumber`, `programNumber`, `date`), FOREIGN KEY(`horseId`, `brisCode`, `raceNumber`, `programNumber`) REFERENCES `RunnerStats`(`horseId`, `brisCode`, `raceNumber`, `programNumber`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // Foreign-key index used when a RunnerStats delete cascades.
        _db.execSQL("CREATE INDEX IF NOT EXISTS `idx_workouts_horseId` ON `Workout` (`horseId`, `brisCode`, `raceNumber`, `programNumber`)");
        // OffspringSummaryItem's key starts with name, so that key cannot serve lookups by
        // sireDamId and dalteriaType. The index below exists for those lookups and for
        // cascades from DamSireDetails.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `OffspringSummaryItem` (`sireDamId` INTEGER NOT NULL, `dalteriaType` TEXT NOT NULL, `name` TEXT NOT NULL, `value` TEXT NOT NULL, `sortOrder` INTEGER NOT NULL, PRIMARY KEY(`name`, `sireDamId`, `dalteriaType`), FOREIGN KEY(`sireDamId`, `dalteriaType`) REFERENCES `DamSireDetails`(`sireDamId`, `dalteriaType`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // Validation lists this index by name with sireDamId before dalteriaType, so the column
        // order here must stay as it is.
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_OffspringSummaryItem_sireDamId_dalteriaType` ON `OffspringSummaryItem` (`sireDamId`, `dalteriaType`)");
        // DamSireDetails is keyed by sireDamId and dalteriaType. It is the parent of
        // OffspringStatRow, OffspringSummaryItem and DamSireStart, but has no foreign key of its
        // own, so nothing in this schema deletes it automatically.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `DamSireDetails` (`sireDamId` INTEGER NOT NULL, `dalteriaType` TEXT NOT NULL, `raceDate` TEXT NOT NULL, `horseName` TEXT NOT NULL, `sireName` TEXT NOT NULL, `damName` TEXT, `damSireName` TEXT, `color` TEXT NOT NULL, `sexDescription` TEXT NOT NULL, `foaling` TEXT NOT NULL, `breeder` TEXT NOT NULL, `whereBred` TEXT NOT NULL, `racePerformance` TEXT, `firstStart` TEXT, PRIMARY KEY(`sireDamId`, `dalteriaType`))");
        // Repeats the primary-key columns in the same order, and is listed by name in validation.
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_DamSireDetails_sireDamId_dalteriaType` ON `DamSireDetails` (`sireDamId`, `dalteriaType`)");
        // The foreign key maps this table's horseId onto DamSireDetails.sireDamId, not onto
        // RunnerStats. A row is accepted under enforced foreign keys only when horseId equals an
        // existing sireDamId with the same dalteriaType. The key is horseId, dalteriaType
        // and name, so brisCode, raceNumber and programNumber do not separate rows; two races
        // giving the same horseId, type and name collide.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `DamSireStart` (`horseId` INTEGER NOT NULL, `brisCode` TEXT NOT NULL, `raceNumber` INTEGER NOT NULL, `programNumber` TEXT NOT NULL, `dalteriaType` TEXT NOT NULL, `name` TEXT NOT NULL, `count` INTEGER NOT NULL, `win` INTEGER NOT NULL, `place` INTEGER NOT NULL, `show` INTEGER NOT NULL, `earnings` TEXT, `earningsShort` TEXT, `fourth` INTEGER, PRIMARY KEY(`horseId`, `dalteriaType`, `name`), FOREIGN KEY(`horseId`, `dalteriaType`) REFERENCES `DamSireDetails`(`sireDamId`, `dalteriaType`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // Leads with horseId and the race slot, for reads by slot. The link to DamSireDetails uses
        // horseId and dalteriaType, which are the first two primary-key columns, so cascades go
        // through the key rather than this index.
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_DamSireStart_horseId_brisCode_raceNumber_programNumber` ON `DamSireStart` (`horseId`, `brisCode`, `raceNumber`, `programNumber`)");
        // Room keeps the schema identity in this table. It is not in TABLES, so clearAllTables
        // leaves it alone and dropAllTables does not drop it.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The row id is fixed, so INSERT OR REPLACE always leaves exactly one row holding the
        // current hash. The string must equal the identity hash given to RoomOpenHelper below, or
        // the identity check fails when the file is later opened.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '0241cb3f59bebb5936d78ad2df546fa0')");
      }

      // Room calls this when it falls back to destroying the schema, and all data in the 28 tables
      // is lost. Dropping a table in SQLite also drops its indexes, so no DROP INDEX statements
      // are needed.
      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Tables are dropped in TABLES order, with parents such as Track before their children.
        _db.execSQL("DROP TABLE IF EXISTS `Track`");
        _db.execSQL("DROP TABLE IF EXISTS `Race`");
        _db.execSQL("DROP TABLE IF EXISTS `FavoriteTrack`");
        _db.execSQL("DROP TABLE IF EXISTS `FeaturedTrack`");
        _db.execSQL("DROP TABLE IF EXISTS `FeatureToggle`");
        _db.execSQL("DROP TABLE IF EXISTS `Runner`");
        _db.execSQL("DROP TABLE IF EXISTS `BetType`");
        _db.execSQL("DROP TABLE IF EXISTS `VersionUpdate`");
        _db.execSQL("DROP TABLE IF EXISTS `WhatsNew`");
        _db.execSQL("DROP TABLE IF EXISTS `AccountTransaction`");
        _db.execSQL("DROP TABLE IF EXISTS `Offer`");
        _db.execSQL("DROP TABLE IF EXISTS `OfferClaim`");
        _db.execSQL("DROP TABLE IF EXISTS `RunnerStats`");
        _db.execSQL("DROP TABLE IF EXISTS `Start`");
        _db.execSQL("DROP TABLE IF EXISTS `Jockey`");
        _db.execSQL("DROP TABLE IF EXISTS `Trainer`");
        _db.execSQL("DROP TABLE IF EXISTS `Driver`");
        _db.execSQL("DROP TABLE IF EXISTS `DriverStatRow`");
        _db.execSQL("DROP TABLE IF EXISTS `JockeyStatRow`");
        _db.execSQL("DROP TABLE IF EXISTS `TrainerStatRow`");
        _db.execSQL("DROP TABLE IF EXISTS `ComboStatRow`");
        _db.execSQL("DROP TABLE IF EXISTS `OffspringStatRow`");
        _db.execSQL("DROP TABLE IF EXISTS `PastPerformanceRace`");
        _db.execSQL("DROP TABLE IF EXISTS `RunnerStatsComment`");
        _db.execSQL("DROP TABLE IF EXISTS `Workout`");
        _db.execSQL("DROP TABLE IF EXISTS `OffspringSummaryItem`");
        _db.execSQL("DROP TABLE IF EXISTS `DamSireDetails`");
        _db.execSQL("DROP TABLE IF EXISTS `DamSireStart`");
        // mCallbacks holds the callbacks added on the builder and is checked for null before use.
        // These callbacks run only after every table is gone.
        if (mCallbacks != null) {
          // The size is read once before the loop, and callbacks run in the order they were added.
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      // Runs after createAllTables on a brand-new file, and lets callbacks act on the freshly
      // built schema.
      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      // Runs each time a connection opens, after any creation or migration has finished.
      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // Stored first, so RoomDatabase methods called from the callbacks below already see this
        // open connection.
        mDatabase = _db;
        // SQLite starts with foreign keys off, and the setting is per connection. Without this
        // line every CASCADE and NO ACTION rule above is ignored. A Track delete would then leave
        // its Race and Runner rows behind, and stat rows could point at parents that do not exist.
        _db.execSQL("PRAGMA foreign_keys = ON");
        // Connects the invalidation tracker to this connection, so later writes to the TABLES
        // names can be reported to observers.
        internalInitInvalidationTracker(_db);
        // Callbacks run last, once enforcement is on and tracking is connected.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      // Removes Room's FTS synchronization triggers from the file before any Migration runs, so
      // migrations operate on tables without those triggers attached.
      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        DBUtil.dropFtsSyncTriggers(_db);
      }

      // Left empty, so nothing restores the triggers removed in onPreMigrate.
      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      // For each of the 28 tables, in TABLES order, this builds the expected TableInfo and reads
      // the real one with TableInfo.read. It returns at the first mismatch, with both descriptions
      // in the message, and RoomOpenHelper turns an invalid result into an exception. Each Column
      // takes a name, SQL type, NOT NULL flag, primary-key position, default and origin. Position
      // 0 means the column is outside the key; 1, 2 and so on give its place in the PRIMARY KEY
      // clause.
      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Capacity 7 matches Track's column count. trackKey below is the only key column, at
        // position 1.
        final HashMap<String, TableInfo.Column> _columnsTrack = new HashMap<String, TableInfo.Column>(7);
        _columnsTrack.put("trackKey", new TableInfo.Column("trackKey", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTrack.put("brisCode", new TableInfo.Column("brisCode", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTrack.put("type", new TableInfo.Column("type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTrack.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTrack.put("status", new TableInfo.Column("status", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTrack.put("currentRaceNumber", new TableInfo.Column("currentRaceNumber", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTrack.put("raceDate", new TableInfo.Column("raceDate", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Track has no foreign keys, so the expected set is empty, and any foreign key found on
        // the file's Track table makes the check fail.
        final HashSet<TableInfo.ForeignKey> _foreignKeysTrack = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTrack = new HashSet<TableInfo.Index>(4);
        _indicesTrack.add(new TableInfo.Index("idx_track_bris_type", false, Arrays.asList("brisCode", "type"), Arrays.asList("ASC", "ASC")));
        _indicesTrack.add(new TableInfo.Index("idx_track_current_race", false, Arrays.asList("brisCode", "type", "currentRaceNumber"), Arrays.asList("ASC", "ASC", "ASC")));
        _indicesTrack.add(new TableInfo.Index("idx_track_status", false, Arrays.asList("status"), Arrays.asList("ASC")));
        _indicesTrack.add(new TableInfo.Index("idx_track_name", false, Arrays.asList("name"), Arrays.asList("ASC")));
        final TableInfo _infoTrack = new TableInfo("Track", _columnsTrack, _foreignKeysTrack, _indicesTrack);
        final TableInfo _existingTrack = TableInfo.read(_db, "Track");
        // TableInfo.equals compares columns, foreign keys and indexes. Any difference, such as a
        // missing index or a nullable column that should be NOT NULL, ends validation here.
        if (! _infoTrack.equals(_existingTrack)) {
          // The result is returned rather than thrown. The message names the table and its entity
          // class, then prints the expected and the found descriptions.
          return new RoomOpenHelper.ValidationResult(false, "Track(com.zalrolin.android.data.models.races.Track).\n"
                  + " Expected:\n" + _infoTrack + "\n"
                  + " Found:\n" + _existingTrack);
        }
        // 22 columns. The twelve TEXT fields from distance to grade are the only ones with notNull
        // set to false.
        final HashMap<String, TableInfo.Column> _columnsRace = new HashMap<String, TableInfo.Column>(22);
        _columnsRace.put("track", new TableInfo.Column("track", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRace.put("trackType", new TableInfo.Column("trackType", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRace.put("race", new TableInfo.Column("race", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRace.put("trackKey", new TableInfo.Column("trackKey", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // raceKey is the only key column, at position 1, matching PRIMARY KEY(`raceKey`).
        _columnsRace.put("raceKey", new TableInfo.Column("raceKey", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRace.put("raceDate", new TableInfo.Column("raceDate", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRace.put("mtp", new TableInfo.Column("mtp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRace.put("postTimestamp", new TableInfo.Column("postTimestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRace.put("raceStatus", new TableInfo.Column("raceStatus", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRace.put("distance", new TableInfo.Column("distance", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRace.put("surface", new TableInfo.Column("surface", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRace.put("surfaceCondition", new TableInfo.Column("surfaceCondition", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRace.put("ageRestrictions", new TableInfo.Column("ageRestrictions", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRace.put("sexRestrictions", new TableInfo.Column("sexRestrictions", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRace.put("longDescription", new TableInfo.Column("longDescription", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRace.put("country", new TableInfo.Column("country", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRace.put("description", new TableInfo.Column("description", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRace.put("raceType", new TableInfo.Column("raceType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRace.put("purse", new TableInfo.Column("purse", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRace.put("maxClaimPrice", new TableInfo.Column("maxClaimPrice", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRace.put("grade", new TableInfo.Column("grade", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRace.put("hasSilks", new TableInfo.Column("hasSilks", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysRace = new HashSet<TableInfo.ForeignKey>(1);
        // ForeignKey takes the parent table, then ON DELETE, then ON UPDATE, then the child and
        // parent columns. Here both actions are CASCADE, from Race.trackKey to Track.trackKey.
        _foreignKeysRace.add(new TableInfo.ForeignKey("Track", "CASCADE", "CASCADE", Arrays.asList("trackKey"), Arrays.asList("trackKey")));
        final HashSet<TableInfo.Index> _indicesRace = new HashSet<TableInfo.Index>(4);
        _indicesRace.add(new TableInfo.Index("idx_race_trackKey", false, Arrays.asList("trackKey"), Arrays.asList("ASC")));
        _indicesRace.add(new TableInfo.Index("idx_race_track", false, Arrays.asList("track", "trackType"), Arrays.asList("ASC", "ASC")));
        // The true flag marks idx_race_racenum as unique, so a file whose index of that name is
        // not unique fails here.
        _indicesRace.add(new TableInfo.Index("idx_race_racenum", true, Arrays.asList("track", "trackType", "race"), Arrays.asList("ASC", "ASC", "ASC")));
        _indicesRace.add(new TableInfo.Index("idx_race_time", false, Arrays.asList("raceStatus", "mtp", "postTimestamp"), Arrays.asList("ASC", "ASC", "ASC")));
        final TableInfo _infoRace = new TableInfo("Race", _columnsRace, _foreignKeysRace, _indicesRace);
        final TableInfo _existingRace = TableInfo.read(_db, "Race");
        if (! _infoRace.equals(_existingRace)) {
          return new RoomOpenHelper.ValidationResult(false, "Race(com.zalrolin.android.data.models.races.Race).\n"
                  + " Expected:\n" + _infoRace + "\n"
                  + " Found:\n" + _existingRace);
        }
        // FavoriteTrack's two columns are both key columns, at positions 1 and 2, in the order of
        // its PRIMARY KEY clause.
        final HashMap<String, TableInfo.Column> _columnsFavoriteTrack = new HashMap<String, TableInfo.Column>(2);
        _columnsFavoriteTrack.put("brisCode", new TableInfo.Column("brisCode", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFavoriteTrack.put("trackType", new TableInfo.Column("trackType", "INTEGER", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysFavoriteTrack = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesFavoriteTrack = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoFavoriteTrack = new TableInfo("FavoriteTrack", _columnsFavoriteTrack, _foreignKeysFavoriteTrack, _indicesFavoriteTrack);
        final TableInfo _existingFavoriteTrack = TableInfo.read(_db, "FavoriteTrack");
        if (! _infoFavoriteTrack.equals(_existingFavoriteTrack)) {
          return new RoomOpenHelper.ValidationResult(false, "FavoriteTrack(com.zalrolin.android.data.models.races.FavoriteTrack).\n"
                  + " Expected:\n" + _infoFavoriteTrack + "\n"
                  + " Found:\n" + _existingFavoriteTrack);
        }
        final HashMap<String, TableInfo.Column> _columnsFeaturedTrack = new HashMap<String, TableInfo.Column>(4);
        _columnsFeaturedTrack.put("featuredTrackId", new TableInfo.Column("featuredTrackId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFeaturedTrack.put("trackKey", new TableInfo.Column("trackKey", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFeaturedTrack.put("raceList", new TableInfo.Column("raceList", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFeaturedTrack.put("label", new TableInfo.Column("label", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysFeaturedTrack = new HashSet<TableInfo.ForeignKey>(1);
        // Unlike Race, ON DELETE is CASCADE but ON UPDATE is NO ACTION, which matches the
        // FeaturedTrack DDL.
        _foreignKeysFeaturedTrack.add(new TableInfo.ForeignKey("Track", "CASCADE", "NO ACTION", Arrays.asList("trackKey"), Arrays.asList("trackKey")));
        final HashSet<TableInfo.Index> _indicesFeaturedTrack = new HashSet<TableInfo.Index>(1);
        _indicesFeaturedTrack.add(new TableInfo.Index("idx_featured_track_trackKey", false, Arrays.asList("trackKey"), Arrays.asList("ASC")));
        final TableInfo _infoFeaturedTrack = new TableInfo("FeaturedTrack", _columnsFeaturedTrack, _foreignKeysFeaturedTrack, _indicesFeaturedTrack);
        final TableInfo _existingFeaturedTrack = TableInfo.read(_db, "FeaturedTrack");
        if (! _infoFeaturedTrack.equals(_existingFeaturedTrack)) {
          return new RoomOpenHelper.ValidationResult(false, "FeaturedTrack(com.zalrolin.android.data.models.races.FeaturedTrack).\n"
                  + " Expected:\n" + _infoFeaturedTrack + "\n"
                  + " Found:\n" + _existingFeaturedTrack);
        }
        // Two columns, with name as the only key column.
        final HashMap<String, TableInfo.Column> _columnsFeatureToggle = new HashMap<String, TableInfo.Column>(2);
        _columnsFeatureToggle.put("name", new TableInfo.Column("name", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFeatureToggle.put("isEnabled", new TableInfo.Column("isEnabled", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysFeatureToggle = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesFeatureToggle = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoFeatureToggle = new TableInfo("FeatureToggle", _columnsFeatureToggle, _foreignKeysFeatureToggle, _indicesFeatureToggle);
        final TableInfo _existingFeatureToggle = TableInfo.read(_db, "FeatureToggle");
        if (! _infoFeatureToggle.equals(_existingFeatureToggle)) {
          return new RoomOpenHelper.ValidationResult(false, "FeatureToggle(com.zalrolin.android.data.models.FeatureToggle).\n"
                  + " Expected:\n" + _infoFeatureToggle + "\n"
                  + " Found:\n" + _existingFeatureToggle);
        }
        // 101 entries, one per Runner column, including the prefixed trainer_, sire_, dam_ and
        // jockey_ ones. Only runnerId carries a key position.
        final HashMap<String, TableInfo.Column> _columnsRunner = new HashMap<String, TableInfo.Column>(101);
        _columnsRunner.put("runnerId", new TableInfo.Column("runnerId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRunner.put("raceKey", new TableInfo.Column("raceKey", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRunner.put("postPosition", new TableInfo.Column("postPosition", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRunner.put("programNumber", new TableInfo.Column("programNumber", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRunner.put("sortableProgramNumber", new TableInfo.Column("sortableProgramNumber", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRunner.put("bettingInterest", new TableInfo.Column("bettingInterest", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRunner.put("morningLineOdds", new TableInfo.Column("morningLineOdds", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRunner.put("yob", new TableInfo.Column("yob", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRunner.put("whelpDate", new TableInfo.Column("whelpDate", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRunner.put("color", new TableInfo.Column("color", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRunner.put("colorDescription", new TableInfo.Column("colorDescription", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRunner.put("sex", new TableInfo.Column("sex", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRunner.put("whereBred", new TableInfo.Column("whereBred", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRunner.put("equipment", new TableInfo.Column("equipment", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRunner.put("medication", new TableInfo.Column("medication", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRunner.put("isCoupled", new TableInfo.Column("isCoupled", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRunner.put("isField", new TableInfo.Column("isField", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRunner.put("horseId", new TableInfo.Column("horseId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRunner.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRunner.put("isJockeyChange", new TableInfo.Column("isJockeyChange", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRunner.put("weight", new TableInfo.Column("weight", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRunner.put("overweightAmount", new TableInfo.Column("overweightAmount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRunner.put("isWeightChange", new TableInfo.Column("isWeightChange", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRunner.put("isWeightCorrection", new TableInfo.Column("isWeightCorrection", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRunner.put("liveOdds", new TableInfo.Column("liveOdds", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRunner.put("profitLineOddsRank", new TableInfo.Column("profitLineOddsRank", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRunner.put("profitlineOdds", new TableInfo.Column("profitlineOdds", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRunner.put("oddsRank", new TableInfo.Column("oddsRank", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRunner.put("scratched", new TableInfo.Column("scratched", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRunner.put("liveOddsFavorite", new TableInfo.Column("liveOddsFavorite", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRunner.put("morningLineFavorite", new TableInfo.Column("morningLineFavorite", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRunner.put("positiveComments", new TableInfo.Column("positiveComments", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRunner.put("negativeComments", new TableInfo.Column("negativeComments", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRunner.put("silkUriPath", new TableInfo.Column("silkUriPath", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRunner.put("trainer_id", new TableInfo.Column("trainer_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRunner.put("trainer_first_name", new TableInfo.Column("trainer_first_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRunner.put("trainer_middle_name", new TableInfo.Column("trainer_middle_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRunner.put("trainer_last_name", new TableInfo.Column("trainer_last_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRunner.put("trainer_last_first", new TableInfo.Column("trainer_last_first", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRunner.put("sire_id", new TableInfo.Column("sire_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRunner.put("sire_name", new TableInfo.Column("sire_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRunner.put("dam_id", new TableInfo.Column("dam_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRunner.put("dam_name", new TableInfo.Column("dam_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // From here the pace, speed and class figures have notNull false, matching the nullable
        // DDL columns. The jockey_ columns after them are NOT NULL again, like the trainer_ ones.
        _columnsRunner.put("earlyPace", new TableInfo.Column("earlyPace", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRunner.put("earlyPaceRank", new TableInfo.Column("earlyPaceRank", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRunner.put("midPace", new TableInfo.Column("midPace", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRunner.put("midPaceRank", new TableInfo.Column("midPaceRank", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRunner.put("latePace", new TableInfo.Column("latePace", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRunner.put("latePaceRank", new TableInfo.Column("latePaceRank", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRunner.put("earlyPaceSortOrder", new TableInfo.Column("earlyPaceSortOrder", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRunner.put("midPaceSortOrder", new TableInfo.Column("midPaceSortOrder", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRunner.put("latePaceSortOrder", new TableInfo.Column("latePaceSortOrder", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRunner.put("averageSpeed", new TableInfo.Column("averageSpeed", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRunner.put("averageSpeedRank", new TableInfo.Column("averageSpeedRank", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRunner.put("averageDistance", new TableInfo.Column("averageDistance", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRunner.put("averageDistanceRank", new TableInfo.Column("averageDistanceRank", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRunner.put("bestSpeed", new TableInfo.Column("bestSpeed", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRunner.put("bestSpeedRank", new TableInfo.Column("bestSpeedRank", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRunner.put("averageSpeedSortOrder", new TableInfo.Column("averageSpeedSortOrder", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRunner.put("averageDistanceSortOrder", new TableInfo.Column("averageDistanceSortOrder", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRunner.put("bestSpeedSortOrder", new TableInfo.Column("bestSpeedSortOrder", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRunner.put("averageClass", new TableInfo.Column("averageClass", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRunner.put("averageClassRank", new TableInfo.Column("averageClassRank", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRunner.put("lastClass", new TableInfo.Column("lastClass", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRunner.put("lastClassRank", new TableInfo.Column("lastClassRank", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRunner.put("primePower", new TableInfo.Column("primePower", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRunner.put("primePowerRank", new TableInfo.Column("primePowerRank", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRunner.put("averageClassSortOrder", new TableInfo.Column("averageClassSortOrder", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRunner.put("lastClassSortOrder", new TableInfo.Column("lastClassSortOrder", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRunner.put("primePowerSortOrder", new TableInfo.Column("primePowerSortOrder", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRunner.put("priorRunStyle", new TableInfo.Column("priorRunStyle", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRunner.put("speedPoints", new TableInfo.Column("speedPoints", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRunner.put("runStyleSortOrder", new TableInfo.Column("runStyleSortOrder", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRunner.put("jockey_id", new TableInfo.Column("jockey_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRunner.put("jockey_first_name", new TableInfo.Column("jockey_first_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRunner.put("jockey_middle_name", new TableInfo.Column("jockey_middle_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRunner.put("jockey_last_name", new TableInfo.Column("jockey_last_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRunner.put("jockey_last_first", new TableInfo.Column("jockey_last_first", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // current through oldestChange are nullable pairs of a TEXT value and a REAL change.
        _columnsRunner.put("current", new TableInfo.Column("current", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRunner.put("currentChange", new TableInfo.Column("currentChange", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRunner.put("previous", new TableInfo.Column("previous", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRunner.put("previousChange", new TableInfo.Column("previousChange", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRunner.put("older", new TableInfo.Column("older", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRunner.put("olderChange", new TableInfo.Column("olderChange", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRunner.put("oldest", new TableInfo.Column("oldest", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRunner.put("oldestChange", new TableInfo.Column("oldestChange", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // The angles columns are nullable INTEGERs up to anglesCount.
        _columnsRunner.put("anglesTopThreeRank", new TableInfo.Column("anglesTopThreeRank", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRunner.put("anglesTopClassRank", new TableInfo.Column("anglesTopClassRank", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRunner.put("anglesTopSpeedRank", new TableInfo.Column("anglesTopSpeedRank", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRunner.put("anglesTopPaceRank", new TableInfo.Column("anglesTopPaceRank", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRunner.put("anglesHotJockeyTrainer", new TableInfo.Column("anglesHotJockeyTrainer", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRunner.put("anglesExitKey", new TableInfo.Column("anglesExitKey", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRunner.put("anglesBestBet", new TableInfo.Column("anglesBestBet", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRunner.put("anglesTopPick", new TableInfo.Column("anglesTopPick", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRunner.put("anglesHotJockey", new TableInfo.Column("anglesHotJockey", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRunner.put("anglesHotTrainer", new TableInfo.Column("anglesHotTrainer", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRunner.put("anglesClocker", new TableInfo.Column("anglesClocker", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRunner.put("anglesTrainerAngle", new TableInfo.Column("anglesTrainerAngle", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRunner.put("anglesBestDistance", new TableInfo.Column("anglesBestDistance", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRunner.put("anglesHorseForCourse", new TableInfo.Column("anglesHorseForCourse", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRunner.put("anglesCount", new TableInfo.Column("anglesCount", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysRunner = new HashSet<TableInfo.ForeignKey>(1);
        // Runner cascades from Race on both delete and update, with raceKey matched to raceKey.
        _foreignKeysRunner.add(new TableInfo.ForeignKey("Race", "CASCADE", "CASCADE", Arrays.asList("raceKey"), Arrays.asList("raceKey")));
        final HashSet<TableInfo.Index> _indicesRunner = new HashSet<TableInfo.Index>(5);
        _indicesRunner.add(new TableInfo.Index("idx_runner_raceKey", false, Arrays.asList("raceKey"), Arrays.asList("ASC")));
        _indicesRunner.add(new TableInfo.Index("idx_runner_pgmNum", false, Arrays.asList("programNumber"), Arrays.asList("ASC")));
        _indicesRunner.add(new TableInfo.Index("idx_runner_sortpgmNum", false, Arrays.asList("sortableProgramNumber"), Arrays.asList("ASC")));
        _indicesRunner.add(new TableInfo.Index("idx_runner_horseName", false, Arrays.asList("name"), Arrays.asList("ASC")));
        _indicesRunner.add(new TableInfo.Index("idx_runner_horseName_pgmNum", false, Arrays.asList("name", "programNumber"), Arrays.asList("ASC", "ASC")));
        final TableInfo _infoRunner = new TableInfo("Runner", _columnsRunner, _foreignKeysRunner, _indicesRunner);
        final TableInfo _existingRunner = TableInfo.read(_db, "Runner");
        if (! _infoRunner.equals(_existingRunner)) {
          return new RoomOpenHelper.ValidationResult(false, "Runner(com.zalrolin.android.data.models.races.Runner).\n"
                  + " Expected:\n" + _infoRunner + "\n"
                  + " Found:\n" + _existingRunner);
        }
        // BetType's key positions 1 to 4 go to betTypeCode, track, trackType and raceNumber.
        // baseAmount is declared between betTypeCode and track but has position 0.
        final HashMap<String, TableInfo.Column> _columnsBetType = new HashMap<String, TableInfo.Column>(12);
        _columnsBetType.put("betTypeCode", new TableInfo.Column("betTypeCode", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBetType.put("baseAmount", new TableInfo.Column("baseAmount", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBetType.put("track", new TableInfo.Column("track", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBetType.put("trackType", new TableInfo.Column("trackType", "INTEGER", true, 3, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBetType.put("raceNumber", new TableInfo.Column("raceNumber", "INTEGER", true, 4, null, TableInfo.CREATED_FROM_ENTITY));
        // raceDate is the only nullable BetType column, and it is outside the key.
        _columnsBetType.put("raceDate", new TableInfo.Column("raceDate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBetType.put("minBetAmountKey", new TableInfo.Column("minBetAmountKey", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBetType.put("maxBetAmountKey", new TableInfo.Column("maxBetAmountKey", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBetType.put("minBetAmountBox", new TableInfo.Column("minBetAmountBox", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBetType.put("maxBetAmountBox", new TableInfo.Column("maxBetAmountBox", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBetType.put("minBetAmountStraight", new TableInfo.Column("minBetAmountStraight", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBetType.put("maxBetAmountStraight", new TableInfo.Column("maxBetAmountStraight", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysBetType = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesBetType = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoBetType = new TableInfo("BetType", _columnsBetType, _foreignKeysBetType, _indicesBetType);
        final TableInfo _existingBetType = TableInfo.read(_db, "BetType");
        if (! _infoBetType.equals(_existingBetType)) {
          return new RoomOpenHelper.ValidationResult(false, "BetType(com.zalrolin.android.data.models.races.wagering.BetType).\n"
                  + " Expected:\n" + _infoBetType + "\n"
                  + " Found:\n" + _existingBetType);
        }
        // Nine columns; the key column is declared second.
        final HashMap<String, TableInfo.Column> _columnsVersionUpdate = new HashMap<String, TableInfo.Column>(9);
        _columnsVersionUpdate.put("currentVersion", new TableInfo.Column("currentVersion", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // currentVersionCode is declared second but is the key, so it alone has position 1.
        _columnsVersionUpdate.put("currentVersionCode", new TableInfo.Column("currentVersionCode", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVersionUpdate.put("currentVersionUrl", new TableInfo.Column("currentVersionUrl", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVersionUpdate.put("currentVersionHash", new TableInfo.Column("currentVersionHash", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVersionUpdate.put("minVersion", new TableInfo.Column("minVersion", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVersionUpdate.put("minVersionCode", new TableInfo.Column("minVersionCode", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVersionUpdate.put("minSdkLevel", new TableInfo.Column("minSdkLevel", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVersionUpdate.put("whatsNewShort", new TableInfo.Column("whatsNewShort", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVersionUpdate.put("localFilePath", new TableInfo.Column("localFilePath", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysVersionUpdate = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesVersionUpdate = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoVersionUpdate = new TableInfo("VersionUpdate", _columnsVersionUpdate, _foreignKeysVersionUpdate, _indicesVersionUpdate);
        final TableInfo _existingVersionUpdate = TableInfo.read(_db, "VersionUpdate");
        if (! _infoVersionUpdate.equals(_existingVersionUpdate)) {
          return new RoomOpenHelper.ValidationResult(false, "VersionUpdate(com.zalrolin.android.data.models.VersionUpdate).\n"
                  + " Expected:\n" + _infoVersionUpdate + "\n"
                  + " Found:\n" + _existingVersionUpdate);
        }
        // Two columns, with versionCode as the key.
        final HashMap<String, TableInfo.Column> _columnsWhatsNew = new HashMap<String, TableInfo.Column>(2);
        _columnsWhatsNew.put("versionCode", new TableInfo.Column("versionCode", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWhatsNew.put("content", new TableInfo.Column("content", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysWhatsNew = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesWhatsNew = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoWhatsNew = new TableInfo("WhatsNew", _columnsWhatsNew, _foreignKeysWhatsNew, _indicesWhatsNew);
        final TableInfo _existingWhatsNew = TableInfo.read(_db, "WhatsNew");
        if (! _infoWhatsNew.equals(_existingWhatsNew)) {
          return new RoomOpenHelper.ValidationResult(false, "WhatsNew(com.zalrolin.android.data.models.WhatsNew).\n"
                  + " Expected:\n" + _infoWhatsNew + "\n"
                  + " Found:\n" + _existingWhatsNew);
        }
        // 29 columns, with transactionId as the only key column and no foreign keys or indexes.
        final HashMap<String, TableInfo.Column> _columnsAccountTransaction = new HashMap<String, TableInfo.Column>(29);
        _columnsAccountTransaction.put("transactionId", new TableInfo.Column("transactionId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAccountTransaction.put("transactionType", new TableInfo.Column("transactionType", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAccountTransaction.put("serverTransactionType", new TableInfo.Column("serverTransactionType", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAccountTransaction.put("serverTransactionId", new TableInfo.Column("serverTransactionId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // atabCode and raceNumber may be NULL, so reads of these columns must handle missing
        // values.
        _columnsAccountTransaction.put("atabCode", new TableInfo.Column("atabCode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAccountTransaction.put("raceNumber", new TableInfo.Column("raceNumber", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAccountTransaction.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAccountTransaction.put("subTitle", new TableInfo.Column("subTitle", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAccountTransaction.put("amount", new TableInfo.Column("amount", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAccountTransaction.put("wagerAmount", new TableInfo.Column("wagerAmount", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAccountTransaction.put("status", new TableInfo.Column("status", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAccountTransaction.put("pending", new TableInfo.Column("pending", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAccountTransaction.put("isTodaysTransactions", new TableInfo.Column("isTodaysTransactions", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAccountTransaction.put("transactionDate", new TableInfo.Column("transactionDate", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAccountTransaction.put("eventDate", new TableInfo.Column("eventDate", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAccountTransaction.put("dateFetched", new TableInfo.Column("dateFetched", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAccountTransaction.put("runners", new TableInfo.Column("runners", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAccountTransaction.put("displayRunners", new TableInfo.Column("displayRunners", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAccountTransaction.put("betType", new TableInfo.Column("betType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAccountTransaction.put("brisCode", new TableInfo.Column("brisCode", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAccountTransaction.put("trackType", new TableInfo.Column("trackType", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAccountTransaction.put("trackName", new TableInfo.Column("trackName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAccountTransaction.put("wagerTotal", new TableInfo.Column("wagerTotal", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAccountTransaction.put("refundAmount", new TableInfo.Column("refundAmount", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAccountTransaction.put("payout", new TableInfo.Column("payout", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAccountTransaction.put("frozenWager", new TableInfo.Column("frozenWager", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAccountTransaction.put("nextPage", new TableInfo.Column("nextPage", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAccountTransaction.put("futureWager", new TableInfo.Column("futureWager", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAccountTransaction.put("payoutTrackBrisCode", new TableInfo.Column("payoutTrackBrisCode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAccountTransaction = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAccountTransaction = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAccountTransaction = new TableInfo("AccountTransaction", _columnsAccountTransaction, _foreignKeysAccountTransaction, _indicesAccountTransaction);
        final TableInfo _existingAccountTransaction = TableInfo.read(_db, "AccountTransaction");
        if (! _infoAccountTransaction.equals(_existingAccountTransaction)) {
          return new RoomOpenHelper.ValidationResult(false, "AccountTransaction(com.zalrolin.android.data.models.AccountTransaction).\n"
                  + " Expected:\n" + _infoAccountTransaction + "\n"
                  + " Found:\n" + _existingAccountTransaction);
        }
        // 24 columns, with offerId as the only key column.
        final HashMap<String, TableInfo.Column> _columnsOffer = new HashMap<String, TableInfo.Column>(24);
        _columnsOffer.put("offerId", new TableInfo.Column("offerId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOffer.put("offerCode", new TableInfo.Column("offerCode", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOffer.put("uuid", new TableInfo.Column("uuid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOffer.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOffer.put("description", new TableInfo.Column("description", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOffer.put("howToWin", new TableInfo.Column("howToWin", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOffer.put("imagePath", new TableInfo.Column("imagePath", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOffer.put("status", new TableInfo.Column("status", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOffer.put("startDate", new TableInfo.Column("startDate", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOffer.put("expirationDate", new TableInfo.Column("expirationDate", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOffer.put("endedDate", new TableInfo.Column("endedDate", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOffer.put("completedDate", new TableInfo.Column("completedDate", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOffer.put("amount", new TableInfo.Column("amount", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOffer.put("amountAwarded", new TableInfo.Column("amountAwarded", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOffer.put("requiresDeposit", new TableInfo.Column("requiresDeposit", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOffer.put("requiresRegistration", new TableInfo.Column("requiresRegistration", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOffer.put("sortOrder", new TableInfo.Column("sortOrder", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOffer.put("assignmentStatus", new TableInfo.Column("assignmentStatus", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOffer.put("offerType", new TableInfo.Column("offerType", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOffer.put("minAmount", new TableInfo.Column("minAmount", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOffer.put("fundingIds", new TableInfo.Column("fundingIds", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOffer.put("type", new TableInfo.Column("type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOffer.put("required", new TableInfo.Column("required", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOffer.put("completed", new TableInfo.Column("completed", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysOffer = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesOffer = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoOffer = new TableInfo("Offer", _columnsOffer, _foreignKeysOffer, _indicesOffer);
        final TableInfo _existingOffer = TableInfo.read(_db, "Offer");
        if (! _infoOffer.equals(_existingOffer)) {
          return new RoomOpenHelper.ValidationResult(false, "Offer(com.zalrolin.android.data.models.offers.Offer).\n"
                  + " Expected:\n" + _infoOffer + "\n"
                  + " Found:\n" + _existingOffer);
        }
        // Seven columns, with the key column declared last.
        final HashMap<String, TableInfo.Column> _columnsOfferClaim = new HashMap<String, TableInfo.Column>(7);
        _columnsOfferClaim.put("offerId", new TableInfo.Column("offerId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOfferClaim.put("endedDate", new TableInfo.Column("endedDate", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOfferClaim.put("completedDate", new TableInfo.Column("completedDate", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOfferClaim.put("amountAwarded", new TableInfo.Column("amountAwarded", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOfferClaim.put("amount", new TableInfo.Column("amount", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOfferClaim.put("assignmentStatus", new TableInfo.Column("assignmentStatus", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // offerClaimId is declared last yet holds position 1. A Column records no AUTOINCREMENT
        // flag, so that keyword is not part of this comparison.
        _columnsOfferClaim.put("offerClaimId", new TableInfo.Column("offerClaimId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysOfferClaim = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesOfferClaim = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoOfferClaim = new TableInfo("OfferClaim", _columnsOfferClaim, _foreignKeysOfferClaim, _indicesOfferClaim);
        final TableInfo _existingOfferClaim = TableInfo.read(_db, "OfferClaim");
        if (! _infoOfferClaim.equals(_existingOfferClaim)) {
          return new RoomOpenHelper.ValidationResult(false, "OfferClaim(com.zalrolin.android.data.models.offers.OfferClaim).\n"
                  + " Expected:\n" + _infoOfferClaim + "\n"
                  + " Found:\n" + _existingOfferClaim);
        }
        // RunnerStats' four key columns take positions 1 to 4; the other 18 columns have position
        // 0.
        final HashMap<String, TableInfo.Column> _columnsRunnerStats = new HashMap<String, TableInfo.Column>(22);
        _columnsRunnerStats.put("horseId", new TableInfo.Column("horseId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRunnerStats.put("brisCode", new TableInfo.Column("brisCode", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRunnerStats.put("raceNumber", new TableInfo.Column("raceNumber", "INTEGER", true, 3, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRunnerStats.put("programNumber", new TableInfo.Column("programNumber", "TEXT", true, 4, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRunnerStats.put("raceDate", new TableInfo.Column("raceDate", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRunnerStats.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRunnerStats.put("age", new TableInfo.Column("age", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRunnerStats.put("color", new TableInfo.Column("color", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRunnerStats.put("country", new TableInfo.Column("country", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // damId and sireId may be NULL, while damName and sire are NOT NULL.
        _columnsRunnerStats.put("damId", new TableInfo.Column("damId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRunnerStats.put("damName", new TableInfo.Column("damName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRunnerStats.put("dsName", new TableInfo.Column("dsName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRunnerStats.put("sex", new TableInfo.Column("sex", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRunnerStats.put("sire", new TableInfo.Column("sire", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRunnerStats.put("sireId", new TableInfo.Column("sireId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRunnerStats.put("ownerName", new TableInfo.Column("ownerName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRunnerStats.put("trainerName", new TableInfo.Column("trainerName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRunnerStats.put("breederName", new TableInfo.Column("breederName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRunnerStats.put("wherebred", new TableInfo.Column("wherebred", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRunnerStats.put("dateBorn", new TableInfo.Column("dateBorn", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRunnerStats.put("bestTime", new TableInfo.Column("bestTime", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRunnerStats.put("kennel", new TableInfo.Column("kennel", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysRunnerStats = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesRunnerStats = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoRunnerStats = new TableInfo("RunnerStats", _columnsRunnerStats, _foreignKeysRunnerStats, _indicesRunnerStats);
        final TableInfo _existingRunnerStats = TableInfo.read(_db, "RunnerStats");
        if (! _infoRunnerStats.equals(_existingRunnerStats)) {
          return new RoomOpenHelper.ValidationResult(false, "RunnerStats(com.zalrolin.android.data.models.races.dalteria.RunnerStats).\n"
                  + " Expected:\n" + _infoRunnerStats + "\n"
                  + " Found:\n" + _existingRunnerStats);
        }
        final HashMap<String, TableInfo.Column> _columnsStart = new HashMap<String, TableInfo.Column>(13);
        _columnsStart.put("horseId", new TableInfo.Column("horseId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStart.put("brisCode", new TableInfo.Column("brisCode", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStart.put("raceNumber", new TableInfo.Column("raceNumber", "INTEGER", true, 3, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStart.put("programNumber", new TableInfo.Column("programNumber", "TEXT", true, 4, null, TableInfo.CREATED_FROM_ENTITY));
        // For Start, the key positions follow the PRIMARY KEY clause, not the order of the column
        // declarations. dalteriaType is declared before name, yet the clause lists name fifth
        // and dalteriaType sixth. Swapping these numbers would no longer match the file.
        _columnsStart.put("dalteriaType", new TableInfo.Column("dalteriaType", "TEXT", true, 6, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStart.put("name", new TableInfo.Column("name", "TEXT", true, 5, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStart.put("count", new TableInfo.Column("count", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStart.put("win", new TableInfo.Column("win", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStart.put("place", new TableInfo.Column("place", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStart.put("show", new TableInfo.Column("show", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStart.put("earnings", new TableInfo.Column("earnings", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStart.put("earningsShort", new TableInfo.Column("earningsShort", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStart.put("fourth", new TableInfo.Column("fourth", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysStart = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysStart.add(new TableInfo.ForeignKey("RunnerStats", "CASCADE", "NO ACTION", Arrays.asList("horseId", "brisCode", "raceNumber", "programNumber"), Arrays.asList("horseId", "brisCode", "raceNumber", "programNumber")));
        final HashSet<TableInfo.Index> _indicesStart = new HashSet<TableInfo.Index>(1);
        _indicesStart.add(new TableInfo.Index("index_Start_horseId_brisCode_raceNumber_programNumber", false, Arrays.asList("horseId", "brisCode", "raceNumber", "programNumber"), Arrays.asList("ASC", "ASC", "ASC", "ASC")));
        final TableInfo _infoStart = new TableInfo("Start", _columnsStart, _foreignKeysStart, _indicesStart);
        final TableInfo _existingStart = TableInfo.read(_db, "Start");
        if (! _infoStart.equals(_existingStart)) {
          return new RoomOpenHelper.ValidationResult(false, "Start(com.zalrolin.android.data.models.races.dalteria.StartModel.Start).\n"
                  + " Expected:\n" + _infoStart + "\n"
                  + " Found:\n" + _existingStart);
        }
        // Jockey's key is personId plus the race slot, at positions 1 to 4.
        final HashMap<String, TableInfo.Column> _columnsJockey = new HashMap<String, TableInfo.Column>(7);
        _columnsJockey.put("personId", new TableInfo.Column("personId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsJockey.put("brisCode", new TableInfo.Column("brisCode", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsJockey.put("raceNumber", new TableInfo.Column("raceNumber", "INTEGER", true, 3, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsJockey.put("programNumber", new TableInfo.Column("programNumber", "TEXT", true, 4, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsJockey.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsJockey.put("statsDuration", new TableInfo.Column("statsDuration", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsJockey.put("raceDate", new TableInfo.Column("raceDate", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysJockey = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesJockey = new HashSet<TableInfo.Index>(1);
        _indicesJockey.add(new TableInfo.Index("idx_jockey_stats_key", false, Arrays.asList("personId", "brisCode", "raceNumber", "programNumber"), Arrays.asList("ASC", "ASC", "ASC", "ASC")));
        final TableInfo _infoJockey = new TableInfo("Jockey", _columnsJockey, _foreignKeysJockey, _indicesJockey);
        final TableInfo _existingJockey = TableInfo.read(_db, "Jockey");
        if (! _infoJockey.equals(_existingJockey)) {
          return new RoomOpenHelper.ValidationResult(false, "Jockey(com.zalrolin.android.data.models.races.dalteria.PersonStats.Jockey).\n"
                  + " Expected:\n" + _infoJockey + "\n"
                  + " Found:\n" + _existingJockey);
        }
        // Same shape as Jockey: personId plus the race slot at positions 1 to 4.
        final HashMap<String, TableInfo.Column> _columnsTrainer = new HashMap<String, TableInfo.Column>(7);
        _columnsTrainer.put("personId", new TableInfo.Column("personId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTrainer.put("brisCode", new TableInfo.Column("brisCode", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTrainer.put("raceNumber", new TableInfo.Column("raceNumber", "INTEGER", true, 3, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTrainer.put("programNumber", new TableInfo.Column("programNumber", "TEXT", true, 4, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTrainer.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTrainer.put("statsDuration", new TableInfo.Column("statsDuration", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTrainer.put("raceDate", new TableInfo.Column("raceDate", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTrainer = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTrainer = new HashSet<TableInfo.Index>(1);
        _indicesTrainer.add(new TableInfo.Index("idx_trainer_stats_key", false, Arrays.asList("personId", "brisCode", "raceNumber", "programNumber"), Arrays.asList("ASC", "ASC", "ASC", "ASC")));
        final TableInfo _infoTrainer = new TableInfo("Trainer", _columnsTrainer, _foreignKeysTrainer, _indicesTrainer);
        final TableInfo _existingTrainer = TableInfo.read(_db, "Trainer");
        if (! _infoTrainer.equals(_existingTrainer)) {
          return new RoomOpenHelper.ValidationResult(false, "Trainer(com.zalrolin.android.data.models.races.dalteria.PersonStats.Trainer).\n"
                  + " Expected:\n" + _infoTrainer + "\n"
                  + " Found:\n" + _existingTrainer);
        }
        final HashMap<String, TableInfo.Column> _columnsDriver = new HashMap<String, TableInfo.Column>(7);
        // In Driver, personId has position 0, so unlike Jockey and Trainer it is outside the key.
        // brisCode, raceNumber, programNumber and name fill positions 1 to 4.
        _columnsDriver.put("personId", new TableInfo.Column("personId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDriver.put("brisCode", new TableInfo.Column("brisCode", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDriver.put("raceNumber", new TableInfo.Column("raceNumber", "INTEGER", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDriver.put("programNumber", new TableInfo.Column("programNumber", "TEXT", true, 3, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDriver.put("name", new TableInfo.Column("name", "TEXT", true, 4, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDriver.put("statsDuration", new TableInfo.Column("statsDuration", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDriver.put("raceDate", new TableInfo.Column("raceDate", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDriver = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDriver = new HashSet<TableInfo.Index>(1);
        _indicesDriver.add(new TableInfo.Index("idx_driver_stats_key", false, Arrays.asList("brisCode", "raceNumber", "programNumber", "name"), Arrays.asList("ASC", "ASC", "ASC", "ASC")));
        final TableInfo _infoDriver = new TableInfo("Driver", _columnsDriver, _foreignKeysDriver, _indicesDriver);
        final TableInfo _existingDriver = TableInfo.read(_db, "Driver");
        if (! _infoDriver.equals(_existingDriver)) {
          return new RoomOpenHelper.ValidationResult(false, "Driver(com.zalrolin.android.data.models.races.dalteria.PersonStats.Driver).\n"
                  + " Expected:\n" + _infoDriver + "\n"
                  + " Found:\n" + _existingDriver);
        }
        // 17 columns, six of them in the key.
        final HashMap<String, TableInfo.Column> _columnsDriverStatRow = new HashMap<String, TableInfo.Column>(17);
        // driverName is declared first but holds key position 4, after brisCode, raceNumber and
        // programNumber, as in the PRIMARY KEY clause.
        _columnsDriverStatRow.put("driverName", new TableInfo.Column("driverName", "TEXT", true, 4, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDriverStatRow.put("jockeyId", new TableInfo.Column("jockeyId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDriverStatRow.put("trainerId", new TableInfo.Column("trainerId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDriverStatRow.put("sireDamId", new TableInfo.Column("sireDamId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDriverStatRow.put("brisCode", new TableInfo.Column("brisCode", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDriverStatRow.put("raceNumber", new TableInfo.Column("raceNumber", "INTEGER", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDriverStatRow.put("programNumber", new TableInfo.Column("programNumber", "TEXT", true, 3, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDriverStatRow.put("type", new TableInfo.Column("type", "TEXT", true, 5, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDriverStatRow.put("category", new TableInfo.Column("category", "TEXT", true, 6, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDriverStatRow.put("starts", new TableInfo.Column("starts", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDriverStatRow.put("winPercent", new TableInfo.Column("winPercent", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDriverStatRow.put("roi", new TableInfo.Column("roi", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDriverStatRow.put("wins", new TableInfo.Column("wins", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDriverStatRow.put("places", new TableInfo.Column("places", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDriverStatRow.put("shows", new TableInfo.Column("shows", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDriverStatRow.put("earnings", new TableInfo.Column("earnings", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDriverStatRow.put("sortOrder", new TableInfo.Column("sortOrder", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDriverStatRow = new HashSet<TableInfo.ForeignKey>(1);
        // The child column driverName is matched to the parent column name. The two lists pair up
        // by position, so reordering either one breaks the match.
        _foreignKeysDriverStatRow.add(new TableInfo.ForeignKey("Driver", "CASCADE", "NO ACTION", Arrays.asList("brisCode", "raceNumber", "programNumber", "driverName"), Arrays.asList("brisCode", "raceNumber", "programNumber", "name")));
        final HashSet<TableInfo.Index> _indicesDriverStatRow = new HashSet<TableInfo.Index>(1);
        _indicesDriverStatRow.add(new TableInfo.Index("idx_statsRow_driver", false, Arrays.asList("brisCode", "raceNumber", "programNumber", "driverName"), Arrays.asList("ASC", "ASC", "ASC", "ASC")));
        final TableInfo _infoDriverStatRow = new TableInfo("DriverStatRow", _columnsDriverStatRow, _foreignKeysDriverStatRow, _indicesDriverStatRow);
        final TableInfo _existingDriverStatRow = TableInfo.read(_db, "DriverStatRow");
        if (! _infoDriverStatRow.equals(_existingDriverStatRow)) {
          return new RoomOpenHelper.ValidationResult(false, "DriverStatRow(com.zalrolin.android.data.models.races.dalteria.StatRow.DriverStatRow).\n"
                  + " Expected:\n" + _infoDriverStatRow + "\n"
                  + " Found:\n" + _existingDriverStatRow);
        }
        // 16 columns, six of them in the key.
        final HashMap<String, TableInfo.Column> _columnsJockeyStatRow = new HashMap<String, TableInfo.Column>(16);
        // jockeyId is at key position 1, while trainerId and sireDamId are stored with position 0.
        _columnsJockeyStatRow.put("jockeyId", new TableInfo.Column("jockeyId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsJockeyStatRow.put("trainerId", new TableInfo.Column("trainerId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsJockeyStatRow.put("sireDamId", new TableInfo.Column("sireDamId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsJockeyStatRow.put("brisCode", new TableInfo.Column("brisCode", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsJockeyStatRow.put("raceNumber", new TableInfo.Column("raceNumber", "INTEGER", true, 3, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsJockeyStatRow.put("programNumber", new TableInfo.Column("programNumber", "TEXT", true, 4, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsJockeyStatRow.put("type", new TableInfo.Column("type", "TEXT", true, 5, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsJockeyStatRow.put("category", new TableInfo.Column("category", "TEXT", true, 6, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsJockeyStatRow.put("starts", new TableInfo.Column("starts", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsJockeyStatRow.put("winPercent", new TableInfo.Column("winPercent", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsJockeyStatRow.put("roi", new TableInfo.Column("roi", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsJockeyStatRow.put("wins", new TableInfo.Column("wins", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsJockeyStatRow.put("places", new TableInfo.Column("places", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsJockeyStatRow.put("shows", new TableInfo.Column("shows", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsJockeyStatRow.put("earnings", new TableInfo.Column("earnings", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsJockeyStatRow.put("sortOrder", new TableInfo.Column("sortOrder", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysJockeyStatRow = new HashSet<TableInfo.ForeignKey>(1);
        // jockeyId in the child maps to personId in Jockey, paired by list position.
        _foreignKeysJockeyStatRow.add(new TableInfo.ForeignKey("Jockey", "CASCADE", "NO ACTION", Arrays.asList("jockeyId", "brisCode", "raceNumber", "programNumber"), Arrays.asList("personId", "brisCode", "raceNumber", "programNumber")));
        final HashSet<TableInfo.Index> _indicesJockeyStatRow = new HashSet<TableInfo.Index>(1);
        _indicesJockeyStatRow.add(new TableInfo.Index("idx_statsRow_jockeyId", false, Arrays.asList("jockeyId", "brisCode", "raceNumber", "programNumber"), Arrays.asList("ASC", "ASC", "ASC", "ASC")));
        final TableInfo _infoJockeyStatRow = new TableInfo("JockeyStatRow", _columnsJockeyStatRow, _foreignKeysJockeyStatRow, _indicesJockeyStatRow);
        final TableInfo _existingJockeyStatRow = TableInfo.read(_db, "JockeyStatRow");
        if (! _infoJockeyStatRow.equals(_existingJockeyStatRow)) {
          return new RoomOpenHelper.ValidationResult(false, "JockeyStatRow(com.zalrolin.android.data.models.races.dalteria.StatRow.JockeyStatRow).\n"
                  + " Expected:\n" + _infoJockeyStatRow + "\n"
                  + " Found:\n" + _existingJockeyStatRow);
        }
        // 16 columns, six of them in the key.
        final HashMap<String, TableInfo.Column> _columnsTrainerStatRow = new HashMap<String, TableInfo.Column>(16);
        // In TrainerStatRow the roles swap: jockeyId has position 0 and trainerId holds position
        // 1.
        _columnsTrainerStatRow.put("jockeyId", new TableInfo.Column("jockeyId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTrainerStatRow.put("trainerId", new TableInfo.Column("trainerId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTrainerStatRow.put("sireDamId", new TableInfo.Column("sireDamId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTrainerStatRow.put("brisCode", new TableInfo.Column("brisCode", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTrainerStatRow.put("raceNumber", new TableInfo.Column("raceNumber", "INTEGER", true, 3, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTrainerStatRow.put("programNumber", new TableInfo.Column("programNumber", "TEXT", true, 4, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTrainerStatRow.put("type", new TableInfo.Column("type", "TEXT", true, 5, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTrainerStatRow.put("category", new TableInfo.Column("category", "TEXT", true, 6, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTrainerStatRow.put("starts", new TableInfo.Column("starts", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTrainerStatRow.put("winPercent", new TableInfo.Column("winPercent", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTrainerStatRow.put("roi", new TableInfo.Column("roi", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTrainerStatRow.put("wins", new TableInfo.Column("wins", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTrainerStatRow.put("places", new TableInfo.Column("places", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTrainerStatRow.put("shows", new TableInfo.Column("shows", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTrainerStatRow.put("earnings", new TableInfo.Column("earnings", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTrainerStatRow.put("sortOrder", new TableInfo.Column("sortOrder", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTrainerStatRow = new HashSet<TableInfo.ForeignKey>(1);
        // trainerId maps to Trainer.personId, together with the same race-slot columns.
        _foreignKeysTrainerStatRow.add(new TableInfo.ForeignKey("Trainer", "CASCADE", "NO ACTION", Arrays.asList("trainerId", "brisCode", "raceNumber", "programNumber"), Arrays.asList("personId", "brisCode", "raceNumber", "programNumber")));
        final HashSet<TableInfo.Index> _indicesTrainerStatRow = new HashSet<TableInfo.Index>(1);
        _indicesTrainerStatRow.add(new TableInfo.Index("index_TrainerStatRow_trainerId_brisCode_raceNumber_programNumber", false, Arrays.asList("trainerId", "brisCode", "raceNumber", "programNumber"), Arrays.asList("ASC", "ASC", "ASC", "ASC")));
        final TableInfo _infoTrainerStatRow = new TableInfo("TrainerStatRow", _columnsTrainerStatRow, _foreignKeysTrainerStatRow, _indicesTrainerStatRow);
        final TableInfo _existingTrainerStatRow = TableInfo.read(_db, "TrainerStatRow");
        if (! _infoTrainerStatRow.equals(_existingTrainerStatRow)) {
          return new RoomOpenHelper.ValidationResult(false, "TrainerStatRow(com.zalrolin.android.data.models.races.dalteria.StatRow.TrainerStatRow).\n"
                  + " Expected:\n" + _infoTrainerStatRow + "\n"
                  + " Found:\n" + _existingTrainerStatRow);
        }
        // 17 columns, seven of them in the key.
        final HashMap<String, TableInfo.Column> _columnsComboStatRow = new HashMap<String, TableInfo.Column>(17);
        // runnerId has position 0: it links to RunnerStats but is not part of ComboStatRow's key,
        // which runs from jockeyId at 1 to category at 7.
        _columnsComboStatRow.put("runnerId", new TableInfo.Column("runnerId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsComboStatRow.put("jockeyId", new TableInfo.Column("jockeyId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsComboStatRow.put("trainerId", new TableInfo.Column("trainerId", "INTEGER", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsComboStatRow.put("sireDamId", new TableInfo.Column("sireDamId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsComboStatRow.put("brisCode", new TableInfo.Column("brisCode", "TEXT", true, 3, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsComboStatRow.put("raceNumber", new TableInfo.Column("raceNumber", "INTEGER", true, 4, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsComboStatRow.put("programNumber", new TableInfo.Column("programNumber", "TEXT", true, 5, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsComboStatRow.put("type", new TableInfo.Column("type", "TEXT", true, 6, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsComboStatRow.put("category", new TableInfo.Column("category", "TEXT", true, 7, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsComboStatRow.put("starts", new TableInfo.Column("starts", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsComboStatRow.put("winPercent", new TableInfo.Column("winPercent", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsComboStatRow.put("roi", new TableInfo.Column("roi", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsComboStatRow.put("wins", new TableInfo.Column("wins", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsComboStatRow.put("places", new TableInfo.Column("places", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsComboStatRow.put("shows", new TableInfo.Column("shows", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsComboStatRow.put("earnings", new TableInfo.Column("earnings", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsComboStatRow.put("sortOrder", new TableInfo.Column("sortOrder", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysComboStatRow = new HashSet<TableInfo.ForeignKey>(1);
        // runnerId maps to RunnerStats.horseId; the other three link columns keep the same names.
        _foreignKeysComboStatRow.add(new TableInfo.ForeignKey("RunnerStats", "CASCADE", "NO ACTION", Arrays.asList("runnerId", "brisCode", "raceNumber", "programNumber"), Arrays.asList("horseId", "brisCode", "raceNumber", "programNumber")));
        final HashSet<TableInfo.Index> _indicesComboStatRow = new HashSet<TableInfo.Index>(2);
        _indicesComboStatRow.add(new TableInfo.Index("idx_comboStatsRow_horsestats_key", false, Arrays.asList("runnerId", "brisCode", "raceNumber", "programNumber"), Arrays.asList("ASC", "ASC", "ASC", "ASC")));
        // Six columns, the first six key columns in order.
        _indicesComboStatRow.add(new TableInfo.Index("idx_combostatsrow_select", false, Arrays.asList("jockeyId", "trainerId", "brisCode", "raceNumber", "programNumber", "type"), Arrays.asList("ASC", "ASC", "ASC", "ASC", "ASC", "ASC")));
        final TableInfo _infoComboStatRow = new TableInfo("ComboStatRow", _columnsComboStatRow, _foreignKeysComboStatRow, _indicesComboStatRow);
        final TableInfo _existingComboStatRow = TableInfo.read(_db, "ComboStatRow");
        if (! _infoComboStatRow.equals(_existingComboStatRow)) {
          return new RoomOpenHelper.ValidationResult(false, "ComboStatRow(com.zalrolin.android.data.models.races.dalteria.StatRow.ComboStatRow).\n"
                  + " Expected:\n" + _infoComboStatRow + "\n"
                  + " Found:\n" + _existingComboStatRow);
        }
        // 17 columns, four of them in the key.
        final HashMap<String, TableInfo.Column> _columnsOffspringStatRow = new HashMap<String, TableInfo.Column>(17);
        // Here dalteriaType is position 2 and sireDamId is position 1, following the key
        // clause (sireDamId, dalteriaType, type, category). The declaration order is
        // different.
        _columnsOffspringStatRow.put("dalteriaType", new TableInfo.Column("dalteriaType", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOffspringStatRow.put("jockeyId", new TableInfo.Column("jockeyId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOffspringStatRow.put("trainerId", new TableInfo.Column("trainerId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOffspringStatRow.put("sireDamId", new TableInfo.Column("sireDamId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        // brisCode, raceNumber and programNumber have position 0 here, unlike the stat-row tables
        // above, where they are key columns.
        _columnsOffspringStatRow.put("brisCode", new TableInfo.Column("brisCode", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOffspringStatRow.put("raceNumber", new TableInfo.Column("raceNumber", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOffspringStatRow.put("programNumber", new TableInfo.Column("programNumber", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOffspringStatRow.put("type", new TableInfo.Column("type", "TEXT", true, 3, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOffspringStatRow.put("category", new TableInfo.Column("category", "TEXT", true, 4, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOffspringStatRow.put("starts", new TableInfo.Column("starts", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOffspringStatRow.put("winPercent", new TableInfo.Column("winPercent", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOffspringStatRow.put("roi", new TableInfo.Column("roi", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOffspringStatRow.put("wins", new TableInfo.Column("wins", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOffspringStatRow.put("places", new TableInfo.Column("places", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOffspringStatRow.put("shows", new TableInfo.Column("shows", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOffspringStatRow.put("earnings", new TableInfo.Column("earnings", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOffspringStatRow.put("sortOrder", new TableInfo.Column("sortOrder", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysOffspringStatRow = new HashSet<TableInfo.ForeignKey>(1);
        // Links sireDamId and dalteriaType to the columns of the same names in DamSireDetails.
        _foreignKeysOffspringStatRow.add(new TableInfo.ForeignKey("DamSireDetails", "CASCADE", "NO ACTION", Arrays.asList("sireDamId", "dalteriaType"), Arrays.asList("sireDamId", "dalteriaType")));
        final HashSet<TableInfo.Index> _indicesOffspringStatRow = new HashSet<TableInfo.Index>(1);
        _indicesOffspringStatRow.add(new TableInfo.Index("idx_statsRow_offspringId", false, Arrays.asList("sireDamId", "brisCode", "raceNumber", "programNumber"), Arrays.asList("ASC", "ASC", "ASC", "ASC")));
        final TableInfo _infoOffspringStatRow = new TableInfo("OffspringStatRow", _columnsOffspringStatRow, _foreignKeysOffspringStatRow, _indicesOffspringStatRow);
        final TableInfo _existingOffspringStatRow = TableInfo.read(_db, "OffspringStatRow");
        if (! _infoOffspringStatRow.equals(_existingOffspringStatRow)) {
          return new RoomOpenHelper.ValidationResult(false, "OffspringStatRow(com.zalrolin.android.data.models.races.dalteria.StatRow.OffspringStatRow).\n"
                  + " Expected:\n" + _infoOffspringStatRow + "\n"
                  + " Found:\n" + _existingOffspringStatRow);
        }
        // 24 columns, six of them in the key.
        final HashMap<String, TableInfo.Column> _columnsPastPerformanceRace = new HashMap<String, TableInfo.Column>(24);
        _columnsPastPerformanceRace.put("horseId", new TableInfo.Column("horseId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPastPerformanceRace.put("brisCode", new TableInfo.Column("brisCode", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPastPerformanceRace.put("raceNumber", new TableInfo.Column("raceNumber", "INTEGER", true, 3, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPastPerformanceRace.put("programNumber", new TableInfo.Column("programNumber", "TEXT", true, 4, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPastPerformanceRace.put("ppBrisCode", new TableInfo.Column("ppBrisCode", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPastPerformanceRace.put("ppTrackType", new TableInfo.Column("ppTrackType", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPastPerformanceRace.put("ppRaceDate", new TableInfo.Column("ppRaceDate", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // date and ppTrack take key positions 5 and 6, after the four RunnerStats key columns.
        // ppBrisCode, ppTrackType and ppRaceDate are declared between them but are not key
        // columns.
        _columnsPastPerformanceRace.put("date", new TableInfo.Column("date", "INTEGER", true, 5, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPastPerformanceRace.put("ppRaceNumber", new TableInfo.Column("ppRaceNumber", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPastPerformanceRace.put("ppTrack", new TableInfo.Column("ppTrack", "TEXT", true, 6, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPastPerformanceRace.put("raceType", new TableInfo.Column("raceType", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPastPerformanceRace.put("distance", new TableInfo.Column("distance", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPastPerformanceRace.put("surface", new TableInfo.Column("surface", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPastPerformanceRace.put("trackCondition", new TableInfo.Column("trackCondition", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPastPerformanceRace.put("finish", new TableInfo.Column("finish", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPastPerformanceRace.put("comments", new TableInfo.Column("comments", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPastPerformanceRace.put("postPosition", new TableInfo.Column("postPosition", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPastPerformanceRace.put("isScratched", new TableInfo.Column("isScratched", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPastPerformanceRace.put("time", new TableInfo.Column("time", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPastPerformanceRace.put("grade", new TableInfo.Column("grade", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPastPerformanceRace.put("odds", new TableInfo.Column("odds", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPastPerformanceRace.put("hasReplay", new TableInfo.Column("hasReplay", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // ppProgramNumber is the only nullable PastPerformanceRace column.
        _columnsPastPerformanceRace.put("ppProgramNumber", new TableInfo.Column("ppProgramNumber", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPastPerformanceRace.put("beatenLength", new TableInfo.Column("beatenLength", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPastPerformanceRace = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysPastPerformanceRace.add(new TableInfo.ForeignKey("RunnerStats", "CASCADE", "NO ACTION", Arrays.asList("horseId", "brisCode", "raceNumber", "programNumber"), Arrays.asList("horseId", "brisCode", "raceNumber", "programNumber")));
        final HashSet<TableInfo.Index> _indicesPastPerformanceRace = new HashSet<TableInfo.Index>(1);
        _indicesPastPerformanceRace.add(new TableInfo.Index("idx_pp_horseId", false, Arrays.asList("horseId", "brisCode", "raceNumber", "programNumber"), Arrays.asList("ASC", "ASC", "ASC", "ASC")));
        final TableInfo _infoPastPerformanceRace = new TableInfo("PastPerformanceRace", _columnsPastPerformanceRace, _foreignKeysPastPerformanceRace, _indicesPastPerformanceRace);
        final TableInfo _existingPastPerformanceRace = TableInfo.read(_db, "PastPerformanceRace");
        if (! _infoPastPerformanceRace.equals(_existingPastPerformanceRace)) {
          return new RoomOpenHelper.ValidationResult(false, "PastPerformanceRace(com.zalrolin.android.data.models.races.dalteria.PastPerformanceRace).\n"
                  + " Expected:\n" + _infoPastPerformanceRace + "\n"
                  + " Found:\n" + _existingPastPerformanceRace);
        }
        // 13 columns, six of them in the key.
        final HashMap<String, TableInfo.Column> _columnsRunnerStatsComment = new HashMap<String, TableInfo.Column>(13);
        _columnsRunnerStatsComment.put("horseId", new TableInfo.Column("horseId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRunnerStatsComment.put("brisCode", new TableInfo.Column("brisCode", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRunnerStatsComment.put("raceNumber", new TableInfo.Column("raceNumber", "INTEGER", true, 3, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRunnerStatsComment.put("programNumber", new TableInfo.Column("programNumber", "TEXT", true, 4, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRunnerStatsComment.put("ppBrisCode", new TableInfo.Column("ppBrisCode", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // date and ppTrack take positions 5 and 6, as in PastPerformanceRace.
        _columnsRunnerStatsComment.put("date", new TableInfo.Column("date", "INTEGER", true, 5, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRunnerStatsComment.put("ppTrack", new TableInfo.Column("ppTrack", "TEXT", true, 6, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRunnerStatsComment.put("offPosition", new TableInfo.Column("offPosition", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRunnerStatsComment.put("eightPosition", new TableInfo.Column("eightPosition", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRunnerStatsComment.put("stretchPosition", new TableInfo.Column("stretchPosition", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRunnerStatsComment.put("finish", new TableInfo.Column("finish", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRunnerStatsComment.put("margin", new TableInfo.Column("margin", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRunnerStatsComment.put("comments", new TableInfo.Column("comments", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysRunnerStatsComment = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysRunnerStatsComment.add(new TableInfo.ForeignKey("RunnerStats", "CASCADE", "NO ACTION", Arrays.asList("horseId", "brisCode", "raceNumber", "programNumber"), Arrays.asList("horseId", "brisCode", "raceNumber", "programNumber")));
        final HashSet<TableInfo.Index> _indicesRunnerStatsComment = new HashSet<TableInfo.Index>(1);
        _indicesRunnerStatsComment.add(new TableInfo.Index("idx_comment_horseId", false, Arrays.asList("horseId", "brisCode", "raceNumber", "programNumber"), Arrays.asList("ASC", "ASC", "ASC", "ASC")));
        final TableInfo _infoRunnerStatsComment = new TableInfo("RunnerStatsComment", _columnsRunnerStatsComment, _foreignKeysRunnerStatsComment, _indicesRunnerStatsComment);
        final TableInfo _existingRunnerStatsComment = TableInfo.read(_db, "RunnerStatsComment");
        if (! _infoRunnerStatsComment.equals(_existingRunnerStatsComment)) {
          return new RoomOpenHelper.ValidationResult(false, "RunnerStatsComment(com.zalrolin.android.data.models.races.dalteria.RunnerStatsComment).\n"
                  + " Expected:\n" + _infoRunnerStatsComment + "\n"
                  + " Found:\n" + _existingRunnerStatsComment);
        }
        // 11 columns, five of them in the key.
        final HashMap<String, TableInfo.Column> _columnsWorkout = new HashMap<String, TableInfo.Column>(11);
        _columnsWorkout.put("horseId", new TableInfo.Column("horseId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWorkout.put("brisCode", new TableInfo.Column("brisCode", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        // workoutTrack is declared between brisCode and raceNumber but has position 0. The key
        // positions therefore run horseId 1, brisCode 2, raceNumber 3, programNumber 4, date 5.
        _columnsWorkout.put("workoutTrack", new TableInfo.Column("workoutTrack", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWorkout.put("raceNumber", new TableInfo.Column("raceNumber", "INTEGER", true, 3, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWorkout.put("programNumber", new TableInfo.Column("programNumber", "TEXT", true, 4, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWorkout.put("time", new TableInfo.Column("time", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWorkout.put("date", new TableInfo.Column("date", "INTEGER", true, 5, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWorkout.put("rank", new TableInfo.Column("rank", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWorkout.put("surface", new TableInfo.Column("surface", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWorkout.put("distance", new TableInfo.Column("distance", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWorkout.put("trackCondition", new TableInfo.Column("trackCondition", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysWorkout = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysWorkout.add(new TableInfo.ForeignKey("RunnerStats", "CASCADE", "NO ACTION", Arrays.asList("horseId", "brisCode", "raceNumber", "programNumber"), Arrays.asList("horseId", "brisCode", "raceNumber", "programNumber")));
        final HashSet<TableInfo.Index> _indicesWorkout = new HashSet<TableInfo.Index>(1);
        _indicesWorkout.add(new TableInfo.Index("idx_workouts_horseId", false, Arrays.asList("horseId", "brisCode", "raceNumber", "programNumber"), Arrays.asList("ASC", "ASC", "ASC", "ASC")));
        final TableInfo _infoWorkout = new TableInfo("Workout", _columnsWorkout, _foreignKeysWorkout, _indicesWorkout);
        final TableInfo _existingWorkout = TableInfo.read(_db, "Workout");
        if (! _infoWorkout.equals(_existingWorkout)) {
          return new RoomOpenHelper.ValidationResult(false, "Workout(com.zalrolin.android.data.models.races.dalteria.Workout).\n"
                  + " Expected:\n" + _infoWorkout + "\n"
                  + " Found:\n" + _existingWorkout);
        }
        // Five columns, three of them in the key.
        final HashMap<String, TableInfo.Column> _columnsOffspringSummaryItem = new HashMap<String, TableInfo.Column>(5);
        // The declared order is sireDamId, dalteriaType, name, but the key clause starts with
        // name. So name is 1, sireDamId 2 and dalteriaType 3.
        _columnsOffspringSummaryItem.put("sireDamId", new TableInfo.Column("sireDamId", "INTEGER", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOffspringSummaryItem.put("dalteriaType", new TableInfo.Column("dalteriaType", "TEXT", true, 3, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOffspringSummaryItem.put("name", new TableInfo.Column("name", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOffspringSummaryItem.put("value", new TableInfo.Column("value", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOffspringSummaryItem.put("sortOrder", new TableInfo.Column("sortOrder", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysOffspringSummaryItem = new HashSet<TableInfo.ForeignKey>(1);
        // Links sireDamId and dalteriaType to DamSireDetails, with CASCADE on delete and NO ACTION
        // on update.
        _foreignKeysOffspringSummaryItem.add(new TableInfo.ForeignKey("DamSireDetails", "CASCADE", "NO ACTION", Arrays.asList("sireDamId", "dalteriaType"), Arrays.asList("sireDamId", "dalteriaType")));
        final HashSet<TableInfo.Index> _indicesOffspringSummaryItem = new HashSet<TableInfo.Index>(1);
        _indicesOffspringSummaryItem.add(new TableInfo.Index("index_OffspringSummaryItem_sireDamId_dalteriaType", false, Arrays.asList("sireDamId", "dalteriaType"), Arrays.asList("ASC", "ASC")));
        final TableInfo _infoOffspringSummaryItem = new TableInfo("OffspringSummaryItem", _columnsOffspringSummaryItem, _foreignKeysOffspringSummaryItem, _indicesOffspringSummaryItem);
        final TableInfo _existingOffspringSummaryItem = TableInfo.read(_db, "OffspringSummaryItem");
        if (! _infoOffspringSummaryItem.equals(_existingOffspringSummaryItem)) {
          return new RoomOpenHelper.ValidationResult(false, "OffspringSummaryItem(com.zalrolin.android.data.models.races.dalteria.OffspringSummaryItem).\n"
                  + " Expected:\n" + _infoOffspringSummaryItem + "\n"
                  + " Found:\n" + _existingOffspringSummaryItem);
        }
        // 14 columns, two of them in the key.
        final HashMap<String, TableInfo.Column> _columnsDamSireDetails = new HashMap<String, TableInfo.Column>(14);
        // The key is sireDamId then dalteriaType, at positions 1 and 2.
        _columnsDamSireDetails.put("sireDamId", new TableInfo.Column("sireDamId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDamSireDetails.put("dalteriaType", new TableInfo.Column("dalteriaType", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDamSireDetails.put("raceDate", new TableInfo.Column("raceDate", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDamSireDetails.put("horseName", new TableInfo.Column("horseName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDamSireDetails.put("sireName", new TableInfo.Column("sireName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // damName, damSireName, racePerformance and firstStart are the only nullable columns.
        _columnsDamSireDetails.put("damName", new TableInfo.Column("damName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDamSireDetails.put("damSireName", new TableInfo.Column("damSireName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDamSireDetails.put("color", new TableInfo.Column("color", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDamSireDetails.put("sexDescription", new TableInfo.Column("sexDescription", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDamSireDetails.put("foaling", new TableInfo.Column("foaling", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDamSireDetails.put("breeder", new TableInfo.Column("breeder", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDamSireDetails.put("whereBred", new TableInfo.Column("whereBred", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDamSireDetails.put("racePerformance", new TableInfo.Column("racePerformance", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDamSireDetails.put("firstStart", new TableInfo.Column("firstStart", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDamSireDetails = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDamSireDetails = new HashSet<TableInfo.Index>(1);
        _indicesDamSireDetails.add(new TableInfo.Index("index_DamSireDetails_sireDamId_dalteriaType", false, Arrays.asList("sireDamId", "dalteriaType"), Arrays.asList("ASC", "ASC")));
        final TableInfo _infoDamSireDetails = new TableInfo("DamSireDetails", _columnsDamSireDetails, _foreignKeysDamSireDetails, _indicesDamSireDetails);
        final TableInfo _existingDamSireDetails = TableInfo.read(_db, "DamSireDetails");
        if (! _infoDamSireDetails.equals(_existingDamSireDetails)) {
          return new RoomOpenHelper.ValidationResult(false, "DamSireDetails(com.zalrolin.android.data.models.races.dalteria.DamSireDetails).\n"
                  + " Expected:\n" + _infoDamSireDetails + "\n"
                  + " Found:\n" + _existingDamSireDetails);
        }
        // 13 columns, three of them in the key.
        final HashMap<String, TableInfo.Column> _columnsDamSireStart = new HashMap<String, TableInfo.Column>(13);
        // Only horseId, dalteriaType and name are key columns, at positions 1 to 3. The race-slot
        // columns have position 0.
        _columnsDamSireStart.put("horseId", new TableInfo.Column("horseId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDamSireStart.put("brisCode", new TableInfo.Column("brisCode", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDamSireStart.put("raceNumber", new TableInfo.Column("raceNumber", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDamSireStart.put("programNumber", new TableInfo.Column("programNumber", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDamSireStart.put("dalteriaType", new TableInfo.Column("dalteriaType", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDamSireStart.put("name", new TableInfo.Column("name", "TEXT", true, 3, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDamSireStart.put("count", new TableInfo.Column("count", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDamSireStart.put("win", new TableInfo.Column("win", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDamSireStart.put("place", new TableInfo.Column("place", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDamSireStart.put("show", new TableInfo.Column("show", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDamSireStart.put("earnings", new TableInfo.Column("earnings", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDamSireStart.put("earningsShort", new TableInfo.Column("earningsShort", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDamSireStart.put("fourth", new TableInfo.Column("fourth", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDamSireStart = new HashSet<TableInfo.ForeignKey>(1);
        // horseId in DamSireStart maps to sireDamId in DamSireDetails, paired by list position,
        // alongside dalteriaType.
        _foreignKeysDamSireStart.add(new TableInfo.ForeignKey("DamSireDetails", "CASCADE", "NO ACTION", Arrays.asList("horseId", "dalteriaType"), Arrays.asList("sireDamId", "dalteriaType")));
        final HashSet<TableInfo.Index> _indicesDamSireStart = new HashSet<TableInfo.Index>(1);
        _indicesDamSireStart.add(new TableInfo.Index("index_DamSireStart_horseId_brisCode_raceNumber_programNumber", false, Arrays.asList("horseId", "brisCode", "raceNumber", "programNumber"), Arrays.asList("ASC", "ASC", "ASC", "ASC")));
        final TableInfo _infoDamSireStart = new TableInfo("DamSireStart", _columnsDamSireStart, _foreignKeysDamSireStart, _indicesDamSireStart);
        final TableInfo _existingDamSireStart = TableInfo.read(_db, "DamSireStart");
        if (! _infoDamSireStart.equals(_existingDamSireStart)) {
          return new RoomOpenHelper.ValidationResult(false, "DamSireStart(com.zalrolin.android.data.models.races.dalteria.StartModel.DamSireStart).\n"
                  + " Expected:\n" + _infoDamSireStart + "\n"
                  + " Found:\n" + _existingDamSireStart);
        }
        // Reached only when all 28 tables matched. The null message means there is nothing to
        // report.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "0241cb3f59bebb5936d78ad2df546fa0", "6570de8851b89866108923c1fd35639b");
    // The file name comes from the Room configuration. With a null name the helper opens an
    // in-memory database that is lost when it is closed.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The factory comes from the Room builder, so a custom factory can change how the file is
    // opened while the RoomOpenHelper callback above still runs.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  // No automatic migrations are declared. Version changes rely on Migration objects given to the
  // builder, or on a destructive fallback if one is enabled.
  @Override
  public List<Migration> getAutoMigrations(
      Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    return Arrays.asList(new Migration[0]);
  }

  // Returns an empty set, so the builder does not have to supply any AutoMigrationSpec instance.
  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  // Maps each DAO type that a getter returns to the converters of the class that getter actually
  // builds. For example, TrackDao2 is paired with TrackDaoImpl because trackDao2() creates a
  // TrackDaoImpl. If a getter starts building a different implementation, its entry here must
  // change to match. Otherwise Room checks the builder for the wrong converter list, and a
  // converter the real implementation needs can be missing without a build-time error.
  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // A new map is built on each call. Room checks each listed converter class against those added
    // to the builder and fails at initialization if one is missing.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(TrackDao2.class, TrackDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(FavoriteDao.class, FeatureToggleDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(TrackSummaryDao.class, FavoriteTrackDao.getRequiredConverters());
    _typeConvertersMap.put(ClearableDao.class, VersionUpdateDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(RaceDao.class, RaceDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(RunnerDao.class, OffspringStatRowDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(BaseOnlyDao.class, PastPerformanceDatabaseImpl.getRequiredConverters());
    _typeConvertersMap.put(BaseOnlyDao2.class, FeatureToggleDatabaseImpl.getRequiredConverters());
    _typeConvertersMap.put(TrackDao.class, AccountTransactionDao.getRequiredConverters());
    _typeConvertersMap.put(OfferDao.class, OfferDao2.getRequiredConverters());
    _typeConvertersMap.put(CacheDao.class, OfferClaimDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(EntryDao.class, RunnerStatsDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(DalteriaRecordDao.class, StartDao.getRequiredConverters());
    _typeConvertersMap.put(SessionDao.class, JockeyDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(ResultSummaryDao.class, TrainerDao.getRequiredConverters());
    _typeConvertersMap.put(ReportDao.class, JockeyStatDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(ResultDao2.class, DriverDao.getRequiredConverters());
    _typeConvertersMap.put(RaceDalteriaDao.class, DriverStatDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(RaceDalteriaDetailDao.class, TrainerStatDao.getRequiredConverters());
    _typeConvertersMap.put(ResultDao.class, ComboStatDao.getRequiredConverters());
    _typeConvertersMap.put(EntryDao2.class, PastPerformanceRaceDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(ScratchDao.class, WorkoutDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(ReportSummaryDao.class, RunnerStatsCommentDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(DalteriaDao.class, DamSireDetailsDao.getRequiredConverters());
    _typeConvertersMap.put(DalteriaSummaryDao.class, DamSireStartDao.getRequiredConverters());
    _typeConvertersMap.put(DalteriaResultDao.class, OffspringStatDao.getRequiredConverters());
    _typeConvertersMap.put(DalteriaListDao.class, OffspringSummaryDaoImpl.getRequiredConverters());
    return _typeConvertersMap;
  }

  // Returns the single TrainerStatDao for this database, typed as RaceDalteriaDetailDao and built
  // on the first call. The fast path reads the volatile field without locking. Only when it is
  // null does the thread lock this database object, check again and construct. Two threads racing
  // on the first call therefore both get the same instance. Every getter below repeats this
  // pattern with its own field and class.
  @Override
  public RaceDalteriaDetailDao trainerStatRowDao() {
    // Fast path: once the field is set it never changes, so reading it needs no lock.
    if (_raceDalteriaDetailDao != null) {
      return _raceDalteriaDetailDao;
    } else {
      // Locks this database object, the same monitor every other getter uses, so first calls to
      // different getters briefly wait on each other.
      synchronized(this) {
        // Second check inside the lock. A thread that waited here while another thread built the
        // instance finds the field set and skips construction.
        if(_raceDalteriaDetailDao == null) {
          // The TrainerStatDao built here is the class whose converters are registered for
          // RaceDalteriaDetailDao in getRequiredTypeConverters; the two must change together.
          _raceDalteriaDetailDao = new TrainerStatDao(this);
        }
        // Returned while still holding the lock, so the caller gets the value this thread saw
        // under it.
        return _raceDalteriaDetailDao;
      }
    }
  }

  // Returns the FavoriteDao, built once as a FeatureToggleDaoImpl that receives this database.
  // That is why getRequiredTypeConverters lists FeatureToggleDaoImpl's converters under
  // FavoriteDao.
  @Override
  public FavoriteDao favoriteDao() {
    if (_raceDao != null) {
      return _raceDao;
    } else {
      synchronized(this) {
        if(_raceDao == null) {
          _raceDao = new FeatureToggleDaoImpl(this);
        }
        return _raceDao;
      }
    }
  }

  // Returns the DalteriaDao cached in _featuredTrackDao, built on the first call and shared
  // afterwards.
  @Override
  public DalteriaDao dalteriaDao() {
    if (_featuredTrackDao != null) {
      return _featuredTrackDao;
    } else {
      synchronized(this) {
        if(_featuredTrackDao == null) {
          // The DamSireDetailsDao built here is paired with DalteriaDao in
          // getRequiredTypeConverters.
          _featuredTrackDao = new DamSireDetailsDao(this);
        }
        return _featuredTrackDao;
      }
    }
  }

  // Returns the TrackSummaryDao, built once as a FavoriteTrackDao. getRequiredTypeConverters lists
  // FavoriteTrackDao under TrackSummaryDao to match.
  @Override
  public TrackSummaryDao favoriteTrackDao() {
    if (_featureToggleDao != null) {
      return _featureToggleDao;
    } else {
      synchronized(this) {
        if(_featureToggleDao == null) {
          _featureToggleDao = new FavoriteTrackDao(this);
        }
        return _featureToggleDao;
      }
    }
  }

  // Returns the DalteriaListDao cached in _whatsNewDao, built on the first call and shared
  // afterwards.
  @Override
  public DalteriaListDao dalteriaStatDao() {
    if (_whatsNewDao != null) {
      return _whatsNewDao;
    } else {
      synchronized(this) {
        if(_whatsNewDao == null) {
          // The OffspringSummaryDaoImpl built here is paired with DalteriaListDao in
          // getRequiredTypeConverters.
          _whatsNewDao = new OffspringSummaryDaoImpl(this);
        }
        return _whatsNewDao;
      }
    }
  }

  // Returns the ResultDao, built once as a ComboStatDao. getRequiredTypeConverters lists
  // ComboStatDao under ResultDao to match.
  @Override
  public ResultDao trainerJockeyComboDao() {
    if (_favoriteTrackDao != null) {
      return _favoriteTrackDao;
    } else {
      synchronized(this) {
        if(_favoriteTrackDao == null) {
          _favoriteTrackDao = new ComboStatDao(this);
        }
        return _favoriteTrackDao;
      }
    }
  }

  // Returns the TrackDao, built once as an AccountTransactionDao. getRequiredTypeConverters lists
  // AccountTransactionDao under TrackDao to match.
  @Override
  public TrackDao trackDao() {
    if (_accountTransactionDao != null) {
      return _accountTransactionDao;
    } else {
      synchronized(this) {
        if(_accountTransactionDao == null) {
          _accountTransactionDao = new AccountTransactionDao(this);
        }
        return _accountTransactionDao;
      }
    }
  }

  // Returns the ScratchDao, built once as a WorkoutDao_Impl. getRequiredTypeConverters lists
  // WorkoutDao_Impl under ScratchDao to match.
  @Override
  public ScratchDao workoutDao() {
    if (_workoutDao != null) {
      return _workoutDao;
    } else {
      synchronized(this) {
        if(_workoutDao == null) {
          _workoutDao = new WorkoutDao_Impl(this);
        }
        return _workoutDao;
      }
    }
  }

  // Returns the OfferDao, built once as an OfferDao2. getRequiredTypeConverters lists OfferDao2
  // under OfferDao to match.
  @Override
  public OfferDao offerDao() {
    if (_jockeyStatRowDao != null) {
      return _jockeyStatRowDao;
    } else {
      synchronized(this) {
        if(_jockeyStatRowDao == null) {
          _jockeyStatRowDao = new OfferDao2(this);
        }
        return _jockeyStatRowDao;
      }
    }
  }

  // Returns the ClearableDao, built once as a VersionUpdateDaoImpl. getRequiredTypeConverters
  // lists VersionUpdateDaoImpl under ClearableDao to match.
  @Override
  public ClearableDao trackSummaryDao() {
    if (_versionUpdateDao != null) {
      return _versionUpdateDao;
    } else {
      synchronized(this) {
        if(_versionUpdateDao == null) {
          _versionUpdateDao = new VersionUpdateDaoImpl(this);
        }
        return _versionUpdateDao;
      }
    }
  }

  // Returns the ReportSummaryDao, built once as a RunnerStatsCommentDaoImpl.
  // getRequiredTypeConverters lists RunnerStatsCommentDaoImpl under ReportSummaryDao to match.
  @Override
  public ReportSummaryDao runnerStatsCommentDao() {
    if (_offerDao != null) {
      return _offerDao;
    } else {
      synchronized(this) {
        if(_offerDao == null) {
          _offerDao = new RunnerStatsCommentDaoImpl(this);
        }
        return _offerDao;
      }
    }
  }

  // Returns the DalteriaRecordDao cached in _offerClaimDao, built on the first call and shared
  // afterwards.
  @Override
  public DalteriaRecordDao handicapStatsDao() {
    if (_offerClaimDao != null) {
      return _offerClaimDao;
    } else {
      synchronized(this) {
        if(_offerClaimDao == null) {
          // The StartDao built here is paired with DalteriaRecordDao in
          // getRequiredTypeConverters.
          _offerClaimDao = new StartDao(this);
        }
        return _offerClaimDao;
      }
    }
  }

  // Returns the CacheDao, built once as an OfferClaimDaoImpl. getRequiredTypeConverters lists
  // OfferClaimDaoImpl under CacheDao to match.
  @Override
  public CacheDao cacheDao() {
    if (_driverDao != null) {
      return _driverDao;
    } else {
      synchronized(this) {
        if(_driverDao == null) {
          _driverDao = new OfferClaimDaoImpl(this);
        }
        return _driverDao;
      }
    }
  }

  // Returns the DalteriaResultDao cached in _offspringSummaryDao, built on the first call and
  // shared afterwards.
  @Override
  public DalteriaResultDao breedingStatsDao() {
    if (_offspringSummaryDao != null) {
      return _offspringSummaryDao;
    } else {
      synchronized(this) {
        if(_offspringSummaryDao == null) {
          // The OffspringStatDao built here is paired with DalteriaResultDao in
          // getRequiredTypeConverters.
          _offspringSummaryDao = new OffspringStatDao(this);
        }
        return _offspringSummaryDao;
      }
    }
  }

  // Returns the TrackDao2, built once as a TrackDaoImpl that receives this database and lives as
  // long as this object.
  @Override
  public TrackDao2 trackDao2() {
    if (_runnerStatsDao != null) {
      return _runnerStatsDao;
    } else {
      synchronized(this) {
        if(_runnerStatsDao == null) {
          _runnerStatsDao = new TrackDaoImpl(this);
        }
        return _runnerStatsDao;
      }
    }
  }

  // Returns the ResultSummaryDao, built once as a TrainerDao. getRequiredTypeConverters lists
  // TrainerDao under ResultSummaryDao to match.
  @Override
  public ResultSummaryDao resultSummaryDao() {
    if (_pastPerformanceDao != null) {
      return _pastPerformanceDao;
    } else {
      synchronized(this) {
        if(_pastPerformanceDao == null) {
          _pastPerformanceDao = new TrainerDao(this);
        }
        return _pastPerformanceDao;
      }
    }
  }

  // Returns the SessionDao, built once as a JockeyDao_Impl. getRequiredTypeConverters lists
  // JockeyDao_Impl under SessionDao to match.
  @Override
  public SessionDao sessionDao() {
    if (_trainerStatRowDao != null) {
      return _trainerStatRowDao;
    } else {
      synchronized(this) {
        if(_trainerStatRowDao == null) {
          _trainerStatRowDao = new JockeyDao_Impl(this);
        }
        return _trainerStatRowDao;
      }
    }
  }

  // Returns the EntryDao, built once as a RunnerStatsDao_Impl. getRequiredTypeConverters lists
  // RunnerStatsDao_Impl under EntryDao to match.
  @Override
  public EntryDao entryDao() {
    if (_comboStatRowDao != null) {
      return _comboStatRowDao;
    } else {
      synchronized(this) {
        if(_comboStatRowDao == null) {
          _comboStatRowDao = new RunnerStatsDao_Impl(this);
        }
        return _comboStatRowDao;
      }
    }
  }

  // Returns the DalteriaSummaryDao cached in _driverStatRowDao, built on the first call and shared
  // afterwards.
  @Override
  public DalteriaSummaryDao pedigreeStatsDao() {
    if (_driverStatRowDao != null) {
      return _driverStatRowDao;
    } else {
      synchronized(this) {
        if(_driverStatRowDao == null) {
          // The DamSireStartDao built here is paired with DalteriaSummaryDao in
          // getRequiredTypeConverters.
          _driverStatRowDao = new DamSireStartDao(this);
        }
        return _driverStatRowDao;
      }
    }
  }

  // Returns the ResultDao2 cached in _resultDao2, built on the first call and shared afterwards.
  @Override
  public ResultDao2 resultDao() {
    if (_resultDao2 != null) {
      return _resultDao2;
    } else {
      synchronized(this) {
        if(_resultDao2 == null) {
          // The DriverDao built here is paired with ResultDao2 in getRequiredTypeConverters.
          _resultDao2 = new DriverDao(this);
        }
        return _resultDao2;
      }
    }
  }

  // Returns the RaceDao, built once as a RaceDaoImpl. getRequiredTypeConverters lists RaceDaoImpl
  // under RaceDao to match.
  @Override
  public RaceDao raceDao() {
    if (_runnerDao != null) {
      return _runnerDao;
    } else {
      synchronized(this) {
        if(_runnerDao == null) {
          _runnerDao = new RaceDaoImpl(this);
        }
        return _runnerDao;
      }
    }
  }

  // Returns the RunnerDao, built once as an OffspringStatRowDaoImpl. getRequiredTypeConverters
  // lists OffspringStatRowDaoImpl under RunnerDao to match.
  @Override
  public RunnerDao runnerDao() {
    if (_offspringStatRowDao != null) {
      return _offspringStatRowDao;
    } else {
      synchronized(this) {
        if(_offspringStatRowDao == null) {
          _offspringStatRowDao = new OffspringStatRowDaoImpl(this);
        }
        return _offspringStatRowDao;
      }
    }
  }

  // Returns the EntryDao2, built once as a PastPerformanceRaceDaoImpl. getRequiredTypeConverters
  // lists PastPerformanceRaceDaoImpl under EntryDao2 to match.
  @Override
  public EntryDao2 pastPerformanceDao() {
    if (_entryDao2 != null) {
      return _entryDao2;
    } else {
      synchronized(this) {
        if(_entryDao2 == null) {
          _entryDao2 = new PastPerformanceRaceDaoImpl(this);
        }
        return _entryDao2;
      }
    }
  }

  // Returns the RaceDalteriaDao cached in _raceDalteriaDao, built on the first call and shared
  // afterwards.
  @Override
  public RaceDalteriaDao driverStatsDao() {
    if (_raceDalteriaDao != null) {
      return _raceDalteriaDao;
    } else {
      synchronized(this) {
        if(_raceDalteriaDao == null) {
          // The DriverStatDaoImpl built here is paired with RaceDalteriaDao in
          // getRequiredTypeConverters.
          _raceDalteriaDao = new DriverStatDaoImpl(this);
        }
        return _raceDalteriaDao;
      }
    }
  }

  // Returns the ReportDao cached in _damSireStartDao, built on the first call and shared
  // afterwards.
  @Override
  public ReportDao jockeyStatsDao() {
    if (_damSireStartDao != null) {
      return _damSireStartDao;
    } else {
      synchronized(this) {
        if(_damSireStartDao == null) {
          // The JockeyStatDaoImpl built here is paired with ReportDao in getRequiredTypeConverters.
          _damSireStartDao = new JockeyStatDaoImpl(this);
        }
        return _damSireStartDao;
      }
    }
  }
}
