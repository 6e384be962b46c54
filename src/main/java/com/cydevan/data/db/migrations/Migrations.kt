/*
 * Schema and data steps that carry an older database forward, each a Migration whose migrate runs
 * SQL on an open DatabaseWrapper. The column steps extend AddColumnsMigration, which issues one
 * ALTER TABLE ADD COLUMN per listed column. That base class takes the table either as a name or as
 * a model class whose simple name is used. The remaining steps execute raw statements. The column
 * steps never check what already exists, so each must run at most once against a database, because
 * adding a column that is already present makes ALTER TABLE fail.
 */
package com.cydevan.data.db.migrations

import com.cydevan.data.entity.db.PendingOrder
import com.raizlabs.android.dbflow.config.AddColumnsMigration
import com.raizlabs.android.dbflow.config.DatabaseWrapper
import com.raizlabs.android.dbflow.config.Migration

class AddUrlFieldToBookTable(table: Class<*>) : AddColumnsMigration(table, "url TEXT")

class AddReleaseDateField(table: Class<*>) : AddColumnsMigration(table, "releaseDate INTEGER")

class AddSkuFieldToBookTable(table: Class<*>) : AddColumnsMigration(table, "sku TEXT")

class AddNewPendingOrderFeilds(table: Class<*>) : AddColumnsMigration(table, "sku TEXT", "purchaseToken TEXT")

/**
 * Bound to the PendingOrder class, so the table altered is the one named after that class's simple
 * name; unlike its neighbours it takes no table argument.
 */
class AddIsCompleteFieldToPendingOrder : AddColumnsMigration(PendingOrder::class.java, "isComplete INTEGER")

class AddNewUserFields(table: Class<*>) : AddColumnsMigration(table, "firstName TEXT", "lastName TEXT")

class AddIsDownloadedFieldToTrackTable : AddColumnsMigration("Track", "isDownloaded INTEGER")

/** Downloads under way (1) go back to not downloaded (0), to start again. */
class UpdateTrackDownloadState : Migration {
    /**
     * Both states are bound parameters; rows in any other state, such as 2, keep it, as the
     * version-7 test shows.
     */
    override fun migrate(database: DatabaseWrapper) =
        database.execute("UPDATE Track SET downloadState = ? WHERE downloadState = ?", 0, 1)
}

class DropEventTable : Migration {
    /**
     * IF EXISTS lets this run without failing on a database that never had an Event table.
     */
    override fun migrate(database: DatabaseWrapper) = database.execute("DROP TABLE IF EXISTS Event")
}

/** Signs every user out, so that signing in fills the new user fields. */
class LogoutUsersMigration : Migration {
    override fun migrate(database: DatabaseWrapper) = database.execute("DELETE FROM User")
}
