package com.zalrolin.android.data.database

import androidx.room.RoomDatabase
import appdatabase.AppDatabase2

/**
 * AppDatabase2 must be an interface, since RoomDatabase is the only superclass.
 */
abstract class AppDatabase : RoomDatabase(), AppDatabase2  {
}
