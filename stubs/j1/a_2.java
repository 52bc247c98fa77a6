// Invented library name for androidx.room.migration.AutoMigrationSpec.
package j1;

import androidx.room.migration.AutoMigrationSpec;

public interface a_2 extends AutoMigrationSpec {
}
