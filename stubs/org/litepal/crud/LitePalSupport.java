// Stand-in for LitePal (not served by Maven Central): rows in SQLite through the platform, tables from assets/litepal.xml.
package org.litepal.crud;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import org.litepal.LitePal;

import java.lang.reflect.Field;

public abstract class LitePalSupport {
    private long id;

    public boolean save() {
        ContentValues values = new ContentValues();
        try {
            for (Field f : LitePal.columns(getClass())) {
                Object v = f.get(this);
                if (v instanceof Boolean) v = (Boolean) v ? 1 : 0;
                if (!f.getName().equals("id")) values.put(f.getName(), v == null ? null : String.valueOf(v));
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        SQLiteDatabase db = LitePal.getDatabase();
        String table = getClass().getSimpleName();
        if (id > 0) return db.update(table, values, "id = ?", new String[]{String.valueOf(id)}) > 0;
        id = db.insert(table, null, values);
        return id > 0;
    }
}
