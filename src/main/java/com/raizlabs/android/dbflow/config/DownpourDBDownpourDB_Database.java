/*
 * Describes the "Downpour" SQLite database to DBFlow by naming the six table adapters, the schema
 * migrations by version, and fixed settings. The constructor fills the adapter and migration
 * registries through the inherited add methods, which the holder then reads from; the getters only
 * return constants.
 */
package com.raizlabs.android.dbflow.config;

import com.cydevan.data.db.DownpourDB;
import com.cydevan.data.db.migrations.AddIsCompleteFieldToPendingOrder;
import com.cydevan.data.db.migrations.AddIsDownloadedFieldToTrackTable;
import com.cydevan.data.db.migrations.AddNewPendingOrderFeilds;
import com.cydevan.data.db.migrations.AddNewUserFields;
import com.cydevan.data.db.migrations.AddReleaseDateField;
import com.cydevan.data.db.migrations.AddSkuFieldToBookTable;
import com.cydevan.data.db.migrations.AddUrlFieldToBookTable;
import com.cydevan.data.db.migrations.DropEventTable;
import com.cydevan.data.db.migrations.LogoutUsersMigration;
import com.cydevan.data.db.migrations.UpdateTrackDownloadState;
import com.cydevan.data.entity.db.Book;
import com.cydevan.data.entity.db.Book_Table;
import com.cydevan.data.entity.db.Bookmark_Table;
import com.cydevan.data.entity.db.MessageEvent_Table;
import com.cydevan.data.entity.db.PendingOrder;
import com.cydevan.data.entity.db.PendingOrder_Table;
import com.cydevan.data.entity.db.Track_Table;
import com.cydevan.data.entity.db.User;
import com.cydevan.data.entity.db.User_Table;

public final class DownpourDBDownpourDB_Database extends DatabaseDefinition {

  /**
   * Each table adapter is registered with both this definition and the shared holder; the Book,
   * PendingOrder and Track adapters also receive the holder itself.
   */
  public DownpourDBDownpourDB_Database(DatabaseHolder holder) {
    addModelAdapter(new Book_Table(holder, this), holder);
    addModelAdapter(new Bookmark_Table(this), holder);
    addModelAdapter(new MessageEvent_Table(this), holder);
    addModelAdapter(new PendingOrder_Table(holder, this), holder);
    addModelAdapter(new Track_Table(holder, this), holder);
    addModelAdapter(new User_Table(this), holder);

    // Migrations are keyed by the schema version they upgrade to. Versions 9 and 8 each carry
    // several entries, and none are registered below 8.
    addMigration(12, new AddIsCompleteFieldToPendingOrder());
    addMigration(11, new AddSkuFieldToBookTable(Book.class));
    addMigration(10, new AddNewPendingOrderFeilds(PendingOrder.class));
    addMigration(9, new LogoutUsersMigration());
    addMigration(9, new AddNewUserFields(User.class));
    addMigration(9, new AddReleaseDateField(Book.class));
    addMigration(8, new UpdateTrackDownloadState());
    addMigration(8, new AddIsDownloadedFieldToTrackTable());
    addMigration(8, new DropEventTable());
    addMigration(8, new AddUrlFieldToBookTable(Book.class));
  }

  @Override
  public final Class<?> getAssociatedDatabaseClassFile() {
    return DownpourDB.class;
  }

  @Override
  public final boolean isForeignKeysSupported() {
    return false;
  }

  @Override
  public final String getDatabaseName() {
    return "Downpour";
  }

  @Override
  public final int getDatabaseVersion() {
    // Kept equal to the highest migration key, 12, so an install at version 10 receives the
    // migrations keyed 11 and 12 when it is upgraded.
    return 12;
  }

  @Override
  public final boolean areConsistencyChecksEnabled() {
    return false;
  }

  @Override
  public final boolean backupEnabled() {
    return false;
  }
}
