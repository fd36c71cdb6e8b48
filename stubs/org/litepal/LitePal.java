// Stand-in for LitePal (not served by Maven Central): rows in SQLite through the platform, tables from assets/litepal.xml.
package org.litepal;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Xml;

import org.xmlpull.v1.XmlPullParser;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

public final class LitePal {
    private static Context context;
    private static SQLiteOpenHelper helper;

    public static synchronized void initialize(Context c) {
        context = c.getApplicationContext();
        if (helper != null) helper.close();
        helper = null;
    }

    public static FluentQuery order(String column) {
        return new FluentQuery(column);
    }

    public static synchronized SQLiteDatabase getDatabase() {
        if (helper == null) {
            String name = "litepal";
            int version = 1;
            List<String> classes = new ArrayList<>();
            try (InputStream in = context.getAssets().open("litepal.xml")) {
                XmlPullParser p = Xml.newPullParser();
                p.setInput(in, "UTF-8");
                for (int e = p.getEventType(); e != XmlPullParser.END_DOCUMENT; e = p.next()) {
                    if (e != XmlPullParser.START_TAG) continue;
                    if (p.getName().equals("dbname")) name = p.getAttributeValue(null, "value");
                    else if (p.getName().equals("version")) version = Integer.parseInt(p.getAttributeValue(null, "value"));
                    else if (p.getName().equals("mapping")) classes.add(p.getAttributeValue(null, "class"));
                }
            } catch (Exception e) {
                throw new IllegalStateException("cannot read assets/litepal.xml", e);
            }
            helper = new SQLiteOpenHelper(context, name + ".db", null, version) {
                @Override
                public void onCreate(SQLiteDatabase db) {
                    onUpgrade(db, 0, 0);
                }

                @Override
                public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                    for (String c : classes) {
                        try {
                            Class<?> type = Class.forName(c);
                            StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS " + type.getSimpleName()
                                    + " (id INTEGER PRIMARY KEY AUTOINCREMENT");
                            for (Field f : columns(type)) {
                                if (!f.getName().equals("id")) sql.append(", ").append(f.getName()).append(' ').append(sqlType(f.getType()));
                            }
                            db.execSQL(sql.append(')').toString());
                        } catch (ClassNotFoundException e) {
                            throw new IllegalStateException(e);
                        }
                    }
                }
            };
        }
        return helper.getWritableDatabase();
    }

    public static List<Field> columns(Class<?> type) {
        List<Field> fields = new ArrayList<>();
        for (Class<?> t = type; t != Object.class; t = t.getSuperclass()) {
            for (Field f : t.getDeclaredFields()) {
                if ((f.getModifiers() & (Modifier.STATIC | Modifier.TRANSIENT)) == 0 && sqlType(f.getType()) != null) {
                    f.setAccessible(true);
                    fields.add(f);
                }
            }
        }
        return fields;
    }

    private static String sqlType(Class<?> t) {
        if (t == String.class) return "TEXT";
        if (t == double.class || t == Double.class) return "REAL";
        if (t == int.class || t == Integer.class || t == long.class || t == Long.class || t == boolean.class || t == Boolean.class) return "INTEGER";
        return null;
    }

    static Object read(Cursor c, int i, Class<?> t) {
        if (t == String.class) return c.getString(i);
        if (t == double.class || t == Double.class) return c.getDouble(i);
        if (t == long.class || t == Long.class) return c.getLong(i);
        if (t == boolean.class || t == Boolean.class) return c.getInt(i) != 0;
        return c.getInt(i);
    }
}
