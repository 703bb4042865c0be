/*
 * Keeps a local SQLite database of rank entries and a per-language list of branches, seeded with
 * built-in rows in three languages and later refreshed from rows handed in by callers. Opening the
 * helper drives the SQLiteOpenHelper callbacks: onCreate and onUpgrade both route into
 * updateMyDatabase, which for any stored version below 5 drops and rebuilds the MAIN and RANKS
 * tables and then inserts the fixed rows through two private insert overloads. upsertRanks later
 * works on the same RANKS table, matching incoming rows to stored ones by the STAMP and Language
 * pair that the seed data gives each entry.
 */
package f.a.c.m;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.google.firebase.firestore.FirebaseFirestore;

import java.util.List;

/**
 * Both tables live in one file, so a rebuild triggered by a version change always wipes MAIN and
 * RANKS together, including any rows upsertRanks stored earlier.
 */
public class RanksDatabaseHelper extends SQLiteOpenHelper {

    /**
     * File name under the app's database directory; changing it makes the helper start a fresh
     * file that is seeded through onCreate, while this code leaves the old file in place.
     */
    public static final String DATABASE_NAME = "ranks_data";
    /**
     * SQLiteOpenHelper compares this with the version stored in the file. Raising it to 6 would
     * call onUpgrade with oldVersion 5, and since updateMyDatabase acts only when oldVersion is
     * below 5, nothing would change unless a new branch is added there.
     */
    public static final int DATABASE_VERSION = 5;
    public FirebaseFirestore mFirestore;

    /**
     * Passing null as the cursor factory gives the platform's default cursors. Nothing is opened
     * here; the file is created or migrated on the first getWritableDatabase or
     * getReadableDatabase call, which upsertRanks makes itself.
     */
    public RanksDatabaseHelper(Context mContext) {
        super(mContext, DATABASE_NAME, null, DATABASE_VERSION);
    }

    /**
     * Runs only when the file has no stored version yet. Passing 0 as the old version makes
     * updateMyDatabase take its full rebuild branch, so a fresh install and an upgrade from
     * versions 1 to 4 end with the same schema and the same seed rows.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        updateMyDatabase(db, 0, DATABASE_VERSION);
    }

    /**
     * SQLiteOpenHelper calls this only when the stored version is lower than DATABASE_VERSION;
     * updateMyDatabase decides what to do from oldVersion alone.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Если версия базы данных изменилась, таблицы пересоздаются.
        updateMyDatabase(db, oldVersion, newVersion);
    }

    /**
     * Runs inside the transaction SQLiteOpenHelper opens around onCreate and onUpgrade, so if any
     * statement or seed step throws, the drops, creates and inserts all roll back and the stored
     * version number is not advanced.
     */
    private void updateMyDatabase(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Every version below 5, including the 0 from onCreate, takes the same path: there is no
        // step-by-step migration, and the old tables are discarded with whatever they held.
        // Example: a device on version 3 loses its RANKS rows and receives the fresh seed set.
        if (oldVersion < 5) {
            // IF EXISTS lets the same statements run on a brand-new file where neither table
            // exists yet.
            db.execSQL("DROP TABLE IF EXISTS RANKS");
            // The CREATE statements that follow build the full statement text by concatenating the
            // char 'C' with the rest of the string. RANKS has no unique constraint on STAMP or
            // Language, so uniqueness of that pair rests on the seed data and on upsertRanks
            // updating before it inserts.
            db.execSQL("DROP TABLE IF EXISTS MAIN");

            //create TABLE RANKS...
            db.execSQL('C' + "REATE TABLE RANKS (_id INTEGER PRIMARY KEY AUTOINCREMENT, RanksTitle TEXT,RanksDescription TEXT,RanksImage TEXT,RanksType INTEGER,RanksStructure TEXT,Language TEXT,RanksGorup TEXT,RanksContent TEXT,RanksGrade INTEGER,STAMP LONG);");

            //create TABLE MAIN...
            db.execSQL('C' + "REATE TABLE MAIN (_id INTEGER PRIMARY KEY AUTOINCREMENT, Title TEXT, Key INTEGER, Type INTEGER, Logo TEXT, Description TEXT, Language TEXT);");


           // Seeding has to come after both CREATE statements because every insert targets the new
           // tables; it uses the same db handle, so its rows share the rebuild's transaction.
           templateDataFirestore(db);
        }
    }

    // Fills the MAIN and RANKS tables with the built-in data.
    private void templateDataFirestore(SQLiteDatabase db) {
        // MAIN rows: one per branch and language, each with Key 1. The third argument is the Type,
        // 1 to 4, the same number the RANKS rows carry in RanksType for that branch, and the logo
        // and code string passed as Description are shared across languages. This call resolves to
        // the MAIN overload because its second argument is a String, while the RANKS calls pass an
        // int there.
        updateDataFirestore(db, "German Army", 1, 1, "army_logo", "TEG_ARMY", "en");
        updateDataFirestore(db, "German Navy", 1, 2, "navy_logo", "TEG_NAVY", "en");
        updateDataFirestore(db, "German Air Force", 1, 3, "air_logo", "TEG_AIR", "en");
        updateDataFirestore(db, "Medical Service", 1, 4, "sanitaetsdienst_logo", "TEG_MED", "en");

        // German branch rows reuse the English Type, logo and code values; only Title and Language
        // differ.
        updateDataFirestore(db, "Heer", 1, 1, "army_logo", "TEG_ARMY", "de");
        updateDataFirestore(db, "Marine", 1, 2, "navy_logo", "TEG_NAVY", "de");
        updateDataFirestore(db, "Luftwaffe", 1, 3, "air_logo", "TEG_AIR", "de");
        updateDataFirestore(db, "Sanitätsdienst", 1, 4, "sanitaetsdienst_logo", "TEG_MED", "de");

        // The Russian list stops after three branches, and the Russian RANKS rows below also cover
        // only types 1 to 3, so a lookup of Type 4 with language ru finds nothing in either table.
        updateDataFirestore(db, "Сухопутные войска", 1, 1, "army_logo", "TEG_ARMY", "ru");
        updateDataFirestore(db, "Военно-морской флот", 1, 2, "navy_logo", "TEG_NAVY", "ru");
        updateDataFirestore(db, "Военно-воздушные силы", 1, 3, "air_logo", "TEG_AIR", "ru");

        // RANKS rows, arguments in order: key, title, description, image, type, structure (the
        // grouping heading), language, stamp, group (the OR or OF code). Stamps are laid out per
        // branch: Army 0 to 26, Navy 30 to 56, Air Force 60 to 86, Medical 90 to 103, and the same
        // stamp and image are reused for the matching entry in every language. Example: stamp 8
        // appears in ru, en and de, each time with image ger_arm8 and German term Feldwebel.
        updateDataFirestore(db, 1, "Рядовой", "Soldat", "ger_arm0", 1, "Рядовой состав", "ru", 0, "OR-1");
        updateDataFirestore(db, 2, "Ефрейтор", "Gefreiter", "ger_arm1", 1, "Рядовой состав", "ru", 1, "OR-2");
        updateDataFirestore(db, 3, "Обер-ефрейтор", "Obergefreiter", "ger_arm2", 1, "Рядовой состав", "ru", 2, "OR-3");
        updateDataFirestore(db, 4, "Гаупт-ефрейтор", "Hauptgefreiter", "ger_arm3", 1, "Рядовой состав", "ru", 3, "OR-3");
        updateDataFirestore(db, 5, "Штабс-ефрейтор", "Stabsgefreiter", "ger_arm4", 1, "Рядовой состав", "ru", 4, "OR-4");
        updateDataFirestore(db, 6, "Обер-штабс-ефрейтор", "Oberstabsgefreiter", "ger_arm5", 1, "Рядовой состав", "ru", 5, "OR-4");
        updateDataFirestore(db, 7, "Унтер-офицер", "Unteroffizier", "ger_arm6", 1, "Унтер-офицеры без портупеи", "ru", 6, "OR-5");
        updateDataFirestore(db, 8, "Штабс-Унтер-офицер", "Stabsunteroffizier", "ger_arm7", 1, "Унтер-офицеры без портупеи", "ru", 7, "OR-5");
        updateDataFirestore(db, 9, "Фельдфебель", "Feldwebel", "ger_arm8", 1, "Унтер-офицеры с портупеей", "ru", 8, "OR-6");
        updateDataFirestore(db, 10, "Оберфельдфебель", "Oberfeldwebel", "ger_arm9", 1, "Унтер-офицеры с портупеей", "ru", 9, "OR-6");
        updateDataFirestore(db, 11, "Гауптфельдфебель", "Hauptfeldwebel", "ger_arm10", 1, "Унтер-офицеры с портупеей", "ru", 10, "OR-7");
        updateDataFirestore(db, 12, "Штабс-фельдфебель", "Stabsfeldwebel", "ger_arm11", 1, "Унтер-офицеры с портупеей", "ru", 11, "OR-8");
        updateDataFirestore(db, 13, "Обер-штабс-фельдфебель", "Oberstabsfeldwebel", "ger_arm12", 1, "Унтер-офицеры с портупеей", "ru", 12, "OR-9");
        updateDataFirestore(db, 14, "Фанен-юнкер", "Fahnenjunker", "ger_arm13", 1, "Курсанты", "ru", 13, "OR-5");
        updateDataFirestore(db, 15, "Фенрих", "Fähnrich", "ger_arm14", 1, "Курсанты", "ru", 14, "OR-6");
        updateDataFirestore(db, 16, "Обер-фенрих", "Oberfähnrich", "ger_arm15", 1, "Курсанты", "ru", 15, "OR-7");
        updateDataFirestore(db, 17, "Лейтенант", "Leutnant", "ger_arm16", 1, "Младшие офицеры", "ru", 16, "OF-1b");
        updateDataFirestore(db, 18, "Обер-лейтенант", "Oberleutnant", "ger_arm17", 1, "Младшие офицеры", "ru", 17, "OF-1a");
        updateDataFirestore(db, 19, "Гауптман", "Hauptmann", "ger_arm18", 1, "Младшие офицеры", "ru", 18, "OF-2b");
        updateDataFirestore(db, 20, "Штабс-гауптман", "Stabshauptmann", "ger_arm19", 1, "Младшие офицеры", "ru", 19, "OF-2a");
        updateDataFirestore(db, 21, "Майор", "Major", "ger_arm20", 1, "Старшие офицеры", "ru", 20, "OF-3");
        updateDataFirestore(db, 22, "Оберст-лейтенант", "Oberstleutnant", "ger_arm21", 1, "Старшие офицеры", "ru", 21, "OF-4");
        updateDataFirestore(db, 23, "Оберст", "Oberst", "ger_arm22", 1, "Старшие офицеры", "ru", 22, "OF-5");
        updateDataFirestore(db, 24, "Бригадный генерал", "Brigadegeneral", "ger_arm23", 1, "Генералы", "ru", 23, "OF-6");
        updateDataFirestore(db, 25, "Генерал-майор", "Generalmajor", "ger_arm24", 1, "Генералы", "ru", 24, "OF-7");
        updateDataFirestore(db, 26, "Генерал-лейтенант", "Generalleutnant", "ger_arm25", 1, "Генералы", "ru", 25, "OF-8");
        updateDataFirestore(db, 27, "Генерал", "General", "ger_arm26", 1, "Генералы", "ru", 26, "OF-9");

        // Navy block: type 2 and stamps 30 to 56, the army's positions 0 to 26 offset by 30, with
        // images named ger_navyN where N is the stamp minus 30. Example: stamp 38 uses ger_navy8.
        updateDataFirestore(db, 1, "Матрос", "Matrose", "ger_navy0", 2, "Рядовой состав", "ru", 30, "OR-1");
        updateDataFirestore(db, 2, "Ефрейтор", "Gefreiter", "ger_navy1", 2, "Рядовой состав", "ru", 31, "OR-2");
        updateDataFirestore(db, 3, "Обер-ефрейтор", "Obergefreiter", "ger_navy2", 2, "Рядовой состав", "ru", 32, "OR-3");
        updateDataFirestore(db, 4, "Гаупт-ефрейтор", "Hauptgefreiter", "ger_navy3", 2, "Рядовой состав", "ru", 33, "OR-3");
        updateDataFirestore(db, 5, "Штабс-ефрейтор", "Stabsgefreiter", "ger_navy4", 2, "Рядовой состав", "ru", 34, "OR-4");
        updateDataFirestore(db, 6, "Обер-штабс-ефрейтор", "Oberstabsgefreiter", "ger_navy5", 2, "Рядовой состав", "ru", 35, "OR-4");
        updateDataFirestore(db, 7, "Маат", "Maat", "ger_navy6", 2, "Унтер-офицеры без портупеи", "ru", 36, "OR-5");
        updateDataFirestore(db, 8, "Обермаат", "Obermaat", "ger_navy7", 2, "Унтер-офицеры без портупеи", "ru", 37, "OR-5");
        updateDataFirestore(db, 9, "Боотсманн", "Bootsmann", "ger_navy8", 2, "Унтер-офицеры с портупеей", "ru", 38, "OR-6");
        updateDataFirestore(db, 10, "Обербоотсманн", "Oberbootsmann", "ger_navy9", 2, "Унтер-офицеры с портупеей", "ru", 39, "OR-6");
        updateDataFirestore(db, 11, "Гауптбоотсманн", "Hauptbootsmann", "ger_navy10", 2, "Унтер-офицеры с портупеей", "ru", 40, "OR-7");
        updateDataFirestore(db, 12, "Штабс-боотсманн", "Stabsbootsmann", "ger_navy11", 2, "Унтер-офицеры с портупеей", "ru", 41, "OR-8");
        updateDataFirestore(db, 13, "Обер-штабс-боотсманн", "Oberstabsbootsmann", "ger_navy12", 2, "Унтер-офицеры с портупеей", "ru", 42, "OR-9");
        updateDataFirestore(db, 14, "Фанен-юнкер", "Seekadett", "ger_navy13", 2, "Курсанты", "ru", 43, "OR-5");
        updateDataFirestore(db, 15, "Морской Фенрих", "Fähnrich zur See", "ger_navy14", 2, "Курсанты", "ru", 44, "OR-6");
        updateDataFirestore(db, 16, "Морской Обер-фенрих", "Oberfähnrich zur See", "ger_navy15", 2, "Курсанты", "ru", 45, "OR-7");
        updateDataFirestore(db, 17, "Морской Лейтенант", "Leutnant zur See", "ger_navy16", 2, "Младшие офицеры", "ru", 46, "OF-1b");
        updateDataFirestore(db, 18, "Морской Обер-лейтенант", "Oberleutnant zur See", "ger_navy17", 2, "Младшие офицеры", "ru", 47, "OF-1a");
        updateDataFirestore(db, 19, "Гауптман", "Kapitänleutnant", "ger_navy18", 2, "Младшие офицеры", "ru", 48, "OF-2b");
        updateDataFirestore(db, 20, "Штабс-гауптман", "Stabskapitänleutnant", "ger_navy19", 2, "Младшие офицеры", "ru", 49, "OF-2a");
        updateDataFirestore(db, 21, "Капитан корвета", "Korvettenkapitän", "ger_navy20", 2, "Старшие офицеры", "ru", 50, "OF-3");
        updateDataFirestore(db, 22, "Капитан фрегата", "Fregattenkapitän", "ger_navy21", 2, "Старшие офицеры", "ru", 51, "OF-4");
        updateDataFirestore(db, 23, "Морской капитан", "Kapitän zur See", "ger_navy22", 2, "Старшие офицеры", "ru", 52, "OF-5");
        updateDataFirestore(db, 24, "Коммодор", "Flottillenadmiral", "ger_navy23", 2, "Адмиралы", "ru", 53, "OF-6");
        updateDataFirestore(db, 25, "Контр-Адмирал", "Konteradmiral", "ger_navy24", 2, "Адмиралы", "ru", 54, "OF-7");
        updateDataFirestore(db, 26, "Вице-Адмирал", "Vizeadmiral", "ger_navy25", 2, "Адмиралы", "ru", 55, "OF-8");
        updateDataFirestore(db, 27, "Адмирал", "Admiral", "ger_navy26", 2, "Адмиралы", "ru", 56, "OF-9");

        // Air Force block: type 3, stamps 60 to 86 and images ger_airN where N is the stamp minus
        // 60; stamp 76 pairs with ger_air16.
        updateDataFirestore(db, 1, "Рядовой авиации", "Flieger", "ger_air0", 3, "Рядовой состав", "ru", 60, "OR-1");
        updateDataFirestore(db, 2, "Ефрейтор", "Gefreiter", "ger_air1", 3, "Рядовой состав", "ru", 61, "OR-2");
        updateDataFirestore(db, 3, "Обер-ефрейтор", "Obergefreiter", "ger_air2", 3, "Рядовой состав", "ru", 62, "OR-3");
        updateDataFirestore(db, 4, "Гаупт-ефрейтор", "Hauptgefreiter", "ger_air3", 3, "Рядовой состав", "ru", 63, "OR-3");
        updateDataFirestore(db, 5, "Штабс-ефрейтор", "Stabsgefreiter", "ger_air4", 3, "Рядовой состав", "ru", 64, "OR-4");
        updateDataFirestore(db, 6, "Обер-штабс-ефрейтор", "Oberstabsgefreiter", "ger_air5", 3, "Рядовой состав", "ru", 65, "OR-4");
        updateDataFirestore(db, 7, "Унтер-офицер", "Unteroffizier", "ger_air6", 3, "Унтер-офицеры без портупеи", "ru", 66, "OR-5");
        updateDataFirestore(db, 8, "Штабс-Унтер-офицер", "Stabsunteroffizier", "ger_air7", 3, "Унтер-офицеры без портупеи", "ru", 67, "OR-5");
        updateDataFirestore(db, 9, "Фельдфебель", "Feldwebel", "ger_air8", 3, "Унтер-офицеры с портупеей", "ru", 68, "OR-6");
        updateDataFirestore(db, 10, "Оберфельдфебель", "Oberfeldwebel", "ger_air9", 3, "Унтер-офицеры с портупеей", "ru", 69, "OR-6");
        updateDataFirestore(db, 11, "Гауптфельдфебель", "Hauptfeldwebel", "ger_air10", 3, "Унтер-офицеры с портупеей", "ru", 70, "OR-7");
        updateDataFirestore(db, 12, "Штабс-фельдфебель", "Stabsfeldwebel", "ger_air11", 3, "Унтер-офицеры с портупеей", "ru", 71, "OR-8");
        updateDataFirestore(db, 13, "Обер-штабс-фельдфебель", "Oberstabsfeldwebel", "ger_air12", 3, "Унтер-офицеры с портупеей", "ru", 72, "OR-9");
        updateDataFirestore(db, 14, "Фанен-юнкер", "Fahnenjunker", "ger_air13", 3, "Курсанты", "ru", 73, "OR-5");
        updateDataFirestore(db, 15, "Фенрих", "Fähnrich", "ger_air14", 3, "Курсанты", "ru", 74, "OR-6");
        updateDataFirestore(db, 16, "Обер-фенрих", "Oberfähnrich", "ger_air15", 3, "Курсанты", "ru", 75, "OR-7");
        updateDataFirestore(db, 17, "Лейтенант", "Leutnant", "ger_air16", 3, "Младшие офицеры", "ru", 76, "OF-1b");
        updateDataFirestore(db, 18, "Обер-лейтенант", "Oberleutnant", "ger_air17", 3, "Младшие офицеры", "ru", 77, "OF-1a");
        updateDataFirestore(db, 19, "Гауптман", "Hauptmann", "ger_air18", 3, "Младшие офицеры", "ru", 78, "OF-2b");
        updateDataFirestore(db, 20, "Штабс-гауптман", "Stabshauptmann", "ger_air19", 3, "Младшие офицеры", "ru", 79, "OF-2a");
        updateDataFirestore(db, 21, "Майор", "Major", "ger_air20", 3, "Старшие офицеры", "ru", 80, "OF-3");
        updateDataFirestore(db, 22, "Оберст-лейтенант", "Oberstleutnant", "ger_air21", 3, "Старшие офицеры", "ru", 81, "OF-4");
        updateDataFirestore(db, 23, "Оберст", "Oberst", "ger_air22", 3, "Старшие офицеры", "ru", 82, "OF-5");
        updateDataFirestore(db, 24, "Бригадный генерал", "Brigadegeneral", "ger_air23", 3, "Генералы", "ru", 83, "OF-6");
        updateDataFirestore(db, 25, "Генерал-майор", "Generalmajor", "ger_air24", 3, "Генералы", "ru", 84, "OF-7");
        updateDataFirestore(db, 26, "Генерал-лейтенант", "Generalleutnant", "ger_air25", 3, "Генералы", "ru", 85, "OF-8");
        updateDataFirestore(db, 27, "Генерал", "General", "ger_air26", 3, "Генералы", "ru", 86, "OF-9");

        // English rows reuse the Russian stamps and images one for one, so each (STAMP, Language)
        // pair stays unique within its language even though most stamps appear once per language
        // across the table. Description here mostly carries the German term, with a longer
        // sentence on some top entries.
        updateDataFirestore(db, 1, "Soldier", "Soldat", "ger_arm0", 1, "Enlisted personnel", "en", 0, "OR-1");
        updateDataFirestore(db, 2, "Exempted man", "Gefreiter", "ger_arm1", 1, "Enlisted personnel", "en", 1, "OR-2");
        updateDataFirestore(db, 3, "Leading exempted man", "Obergefreiter", "ger_arm2", 1, "Enlisted personnel", "en", 2, "OR-3");
        updateDataFirestore(db, 4, "Principal exempted man", "Hauptgefreiter", "ger_arm3", 1, "Enlisted personnel", "en", 3, "OR-3");
        updateDataFirestore(db, 5, "Staff exempted man", "Stabsgefreiter", "ger_arm4", 1, "Enlisted personnel", "en", 4, "OR-4");
        updateDataFirestore(db, 6, "Leading staff exempted man", "Oberstabsgefreiter", "ger_arm5", 1, "Enlisted personnel", "en", 5, "OR-4");
        updateDataFirestore(db, 7, "Subofficer", "Unteroffizier", "ger_arm6", 1, "Sub-officers without lanyard", "en", 6, "OR-5");
        updateDataFirestore(db, 8, "Staff subofficer", "Stabsunteroffizier", "ger_arm7", 1, "Sub-officers without lanyard", "en", 7, "OR-5");
        updateDataFirestore(db, 9, "Field usher", "Feldwebel", "ger_arm8", 1, "Sub-officers with lanyard", "en", 8, "OR-6");
        updateDataFirestore(db, 10, "Leading field usher", "Oberfeldwebel", "ger_arm9", 1, "Sub-officers with lanyard", "en", 9, "OR-6");
        updateDataFirestore(db, 12, "Principal field usher", "Hauptfeldwebel", "ger_arm10", 1, "Sub-officers with lanyard", "en", 10, "OR-7");
        updateDataFirestore(db, 13, "Staff field usher", "Stabsfeldwebel", "ger_arm11", 1, "Sub-officers with lanyard", "en", 11, "OR-8");
        updateDataFirestore(db, 14, "Leading staff field usher", "Oberstabsfeldwebel", "ger_arm12", 1, "Sub-officers with lanyard", "en", 12, "OR-9");
        updateDataFirestore(db, 15, "Ensign esquire", "Fahnenjunker", "ger_arm13", 1, "Officer cadet ranks", "en", 13, "OR-5");
        updateDataFirestore(db, 16, "Ensign", "Fähnrich", "ger_arm14", 1, "Officer cadet ranks", "en", 14, "OR-6");
        updateDataFirestore(db, 17, "Leading ensign", "Oberfähnrich", "ger_arm15", 1, "Officer cadet ranks", "en", 15, "OR-7");
        updateDataFirestore(db, 18, "Lieutenant", "Leutnant", "ger_arm16", 1, "Officers", "en", 16, "OF-1b");
        updateDataFirestore(db, 19, "Principal Lieutenant", "Oberleutnant", "ger_arm17", 1, "Officers", "en", 17, "OF-1a");
        updateDataFirestore(db, 20, "Captain", "Hauptmann", "ger_arm18", 1, "Officers", "en", 18, "OF-2b");
        updateDataFirestore(db, 21, "Staff Captain", "Stabshauptmann", "ger_arm19", 1, "Officers", "en", 19, "OF-2a");
        updateDataFirestore(db, 22, "Major", "Major", "ger_arm20", 1, "Senior officers", "en", 20, "OF-3");
        updateDataFirestore(db, 23, "Lieutenant Colonel", "Oberstleutnant", "ger_arm21", 1, "Senior officers", "en", 21, "OF-4");
        updateDataFirestore(db, 24, "Colonel", "Oberst", "ger_arm22", 1, "Senior officers", "en", 22, "OF-5");
        updateDataFirestore(db, 25, "Brigadier General", "Brigadegeneral", "ger_arm23", 1, "Generals", "en", 23, "OF-6");
        updateDataFirestore(db, 26, "Major General", "Generalmajor", "ger_arm24", 1, "Generals", "en", 24, "OF-7");
        updateDataFirestore(db, 27, "Lieutenant General", "Generalleutnant", "ger_arm25", 1, "Generals", "en", 25, "OF-8");
        updateDataFirestore(db, 28, "General", "On the shoulder straps there are four golden pips (stars) in golden oak leaves.", "ger_arm26", 1, "Generals", "en", 26, "OF-9");

        updateDataFirestore(db, 1, "Sailor", "Matrose", "ger_navy0", 2, "Enlisted personnel", "en", 30, "OR-1");
        updateDataFirestore(db, 2, "Exempted man", "Gefreiter", "ger_navy1", 2, "Enlisted personnel", "en", 31, "OR-2");
        updateDataFirestore(db, 3, "Leading exempted man", "Obergefreiter", "ger_navy2", 2, "Enlisted personnel", "en", 32, "OR-3");
        updateDataFirestore(db, 4, "Principal exempted man", "Hauptgefreiter", "ger_navy3", 2, "Enlisted personnel", "en", 33, "OR-3");
        updateDataFirestore(db, 5, "Staff exempted man", "Stabsgefreiter", "ger_navy4", 2, "Enlisted personnel", "en", 34, "OR-4");
        updateDataFirestore(db, 6, "Leading staff exempted man", "Oberstabsgefreiter", "ger_navy5", 2, "Enlisted personnel", "en", 35, "OR-4");
        updateDataFirestore(db, 7, "Ship's mate", "Maat", "ger_navy6", 2, "Sub-officers without lanyard", "en", 36, "OR-5");
        updateDataFirestore(db, 8, "Leading mate", "Obermaat", "ger_navy7", 2, "Sub-officers without lanyard", "en", 37, "OR-5");
        updateDataFirestore(db, 9, "Boatswain", "Bootsmann", "ger_navy8", 2, "Sub-officers with lanyard", "en", 38, "OR-6");
        updateDataFirestore(db, 10, "Leading boatswain", "Oberbootsmann", "ger_navy9", 2, "Sub-officers with lanyard", "en", 39, "OR-6");
        updateDataFirestore(db, 11, "Principal Boatswain", "Hauptbootsmann", "ger_navy10", 2, "Sub-officers with lanyard", "en", 40, "OR-7");
        updateDataFirestore(db, 12, "Staff boatswain", "Stabsbootsmann", "ger_navy11", 2, "Sub-officers with lanyard", "en", 41, "OR-8");
        updateDataFirestore(db, 13, "Leading staff boatswain", "Oberstabsbootsmann", "ger_navy12", 2, "Sub-officers with lanyard", "en", 42, "OR-9");
        updateDataFirestore(db, 14, "Sea Cadet", "Seekadett", "ger_navy13", 2, "Officer cadet ranks", "en", 43, "OR-5");
        updateDataFirestore(db, 15, "Ensign-at-Sea", "Fähnrich zur See", "ger_navy14", 2, "Officer cadet ranks", "en", 44, "OR-6");
        updateDataFirestore(db, 16, "Leading ensign-at-sea", "Oberfähnrich zur See", "ger_navy15", 2, "Officer cadet ranks", "en", 45, "OR-7");
        updateDataFirestore(db, 17, "Lieutenant-at-sea", "Leutnant zur See", "ger_navy16", 2, "Officers", "en", 46, "OF-1b");
        updateDataFirestore(db, 18, "Principal lieutenant-at-sea", "Oberleutnant zur See", "ger_navy17", 2, "Officers", "en", 47, "OF-1a");
        updateDataFirestore(db, 19, "Captain-lieutenant", "Kapitänleutnant", "ger_navy18", 2, "Officers", "en", 48, "OF-2b");
        updateDataFirestore(db, 20, "Staff captain-lieutenant", "Stabskapitänleutnant", "ger_navy19", 2, "Officers", "en", 49, "OF-2a");
        updateDataFirestore(db, 21, "Corvette Captain", "Korvettenkapitän", "ger_navy20", 2, "Senior officers", "en", 50, "OF-3");
        updateDataFirestore(db, 22, "Frigate captain", "Fregattenkapitän", "ger_navy21", 2, "Senior officers", "en", 51, "OF-4");
        updateDataFirestore(db, 23, "Captain-at-Sea", "Kapitän zur See", "ger_navy22", 2, "Senior officers", "en", 52, "OF-5");
        updateDataFirestore(db, 24, "Flotilla admiral", "Flottillenadmiral", "ger_navy23", 2, "Flag officers", "en", 53, "OF-6");
        updateDataFirestore(db, 25, "Counter admiral", "Konteradmiral", "ger_navy24", 2, "Flag officers", "en", 54, "OF-7");
        updateDataFirestore(db, 26, "Vice admiral", "Vizeadmiral", "ger_navy25", 2, "Flag officers", "en", 55, "OF-8");
        updateDataFirestore(db, 27, "Admiral", "Its rank insignia, worn on the sleeves and shoulders, are one five-pointed star above a big gold stripe and three normal stripes (without the star when rank loops are worn).","ger_navy26", 2, "Flag officers", "en", 56, "OF-9");

        updateDataFirestore(db, 1, "Airman", "Flieger", "ger_air0", 3, "Enlisted personnel", "en", 60, "OR-1");
        updateDataFirestore(db, 2, "Exempted man", "Gefreiter", "ger_air1", 3, "Enlisted personnel", "en", 61, "OR-2");
        updateDataFirestore(db, 3, "Leading exempted man", "Obergefreiter", "ger_air2", 3, "Enlisted personnel", "en", 62, "OR-3");
        updateDataFirestore(db, 4, "Principal exempted man", "Hauptgefreiter", "ger_air3", 3, "Enlisted personnel", "en", 63, "OR-3");
        updateDataFirestore(db, 5, "Staff exempted man", "Stabsgefreiter", "ger_air4", 3, "Enlisted personnel", "en", 64, "OR-4");
        updateDataFirestore(db, 6, "Leading staff exempted man", "Oberstabsgefreiter", "ger_air5", 3, "Enlisted personnel", "en", 65, "OR-4");
        updateDataFirestore(db, 7, "Subofficer", "Unteroffizier", "ger_air6", 3, "Sub-officers without lanyard", "en", 66, "OR-5");
        updateDataFirestore(db, 8, "Staff subofficer", "Stabsunteroffizier", "ger_air7", 3, "Sub-officers without lanyard", "en", 67, "OR-5");
        updateDataFirestore(db, 9, "Field usher", "Feldwebel", "ger_air8", 3, "Sub-officers with lanyard", "en", 68, "OR-6");
        updateDataFirestore(db, 10, "Leading field usher", "Oberfeldwebel", "ger_air9", 3, "Sub-officers with lanyard", "en", 69, "OR-6");
        updateDataFirestore(db, 11, "Principal field usher", "Hauptfeldwebel", "ger_air10", 3, "Sub-officers with lanyard", "en", 70, "OR-7");
        updateDataFirestore(db, 12, "Staff field usher", "Stabsfeldwebel", "ger_air11", 3, "Sub-officers with lanyard", "en", 71, "OR-8");
        updateDataFirestore(db, 13, "Leading staff field usher", "Oberstabsfeldwebel", "ger_air12", 3, "Sub-officers with lanyard", "en", 72, "OR-9");
        updateDataFirestore(db, 14, "Ensign esquire", "Fahnenjunker", "ger_air13", 3, "Officer cadet ranks", "en", 73, "OR-5");
        updateDataFirestore(db, 15, "Ensign", "Fähnrich", "ger_air14", 3, "Officer cadet ranks", "en", 74, "OR-6");
        updateDataFirestore(db, 16, "Leading ensign", "Oberfähnrich", "ger_air15", 3, "Officer cadet ranks", "en", 75, "OR-7");
        updateDataFirestore(db, 17, "Lieutenant", "Leutnant", "ger_air16", 3, "Officers", "en", 76, "OF-1b");
        updateDataFirestore(db, 18, "Principal Lieutenant", "Oberleutnant", "ger_air17", 3, "Officers", "en", 77, "OF-1a");
        updateDataFirestore(db, 19, "Captain", "Hauptmann", "ger_air18", 3, "Officers", "en", 78, "OF-2b");
        updateDataFirestore(db, 20, "Staff Captain", "Stabshauptmann", "ger_air19", 3, "Officers", "en", 79, "OF-2a");
        updateDataFirestore(db, 21, "Major", "Major", "ger_air20", 3, "Senior officers", "en", 80, "OF-3");
        updateDataFirestore(db, 22, "Lieutenant Colonel", "Oberstleutnant", "ger_air21", 3, "Senior officers", "en", 81, "OF-4");
        updateDataFirestore(db, 23, "Colonel", "Oberst", "ger_air22", 3, "Senior officers", "en", 82, "OF-5");
        updateDataFirestore(db, 24, "Brigadier General", "Brigadegeneral", "ger_air23", 3, "Generals", "en", 83, "OF-6");
        updateDataFirestore(db, 25, "Major General", "Generalmajor", "ger_air24", 3, "Generals", "en", 84, "OF-7");
        updateDataFirestore(db, 26, "Lieutenant General", "Generalleutnant", "ger_air25", 3, "Generals", "en", 85, "OF-8");
        updateDataFirestore(db, 27, "General", "On the shoulder straps there are four golden pips (stars) in golden oak leaves.", "ger_air26", 3, "Generals", "en", 86, "OF-9");

        // Medical block, present only in en and de: type 4, stamps 90 to 103 with images ger_medN
        // where N is the stamp minus 90, seven entries under the army and air force heading
        // (stamps 90 to 96) and seven under the navy heading (97 to 103).
        updateDataFirestore(db, 1, "Staff surgeon", "Stabsarzt", "ger_med0", 4, "Army and Airforce", "en", 90, "OF-2");
        updateDataFirestore(db, 2, "Surgeon", "Oberstabsarzt", "ger_med1", 4, "Army and Airforce", "en", 91, "OF-3");
        updateDataFirestore(db, 3, "Oberfeldarzt", "Oberfeldarzt", "ger_med2", 4, "Army and Airforce", "en", 92, "OF-4");
        updateDataFirestore(db, 4, "Colonel doctor", "Oberstarzt", "ger_med3", 4, "Army and Airforce", "en", 93, "OF-5");
        updateDataFirestore(db, 5, "Surgeon General", "Generalarzt", "ger_med4", 4, "Army and Airforce", "en", 94, "OF-6");
        updateDataFirestore(db, 6, "Generalstabsarzt", "Generalstabsarzt", "ger_med5", 4, "Army and Airforce", "en", 95, "OF-7");
        updateDataFirestore(db, 7, "Generaloberstabsarzt", "Generaloberstabsarzt", "ger_med6", 4, "Army and Airforce", "en", 96, "OF-8");
        updateDataFirestore(db, 8, "Staff surgeon", "Stabsarzt", "ger_med7", 4, "Navy", "en", 97, "OF-2");
        updateDataFirestore(db, 9, "Surgeon", "Oberstabsarzt", "ger_med8", 4, "Navy", "en", 98, "OF-3");
        updateDataFirestore(db, 10, "Flotilla surgeon", "Flottillenarzt", "ger_med9", 4, "Navy", "en", 99, "OF-4");
        updateDataFirestore(db, 11, "Fleet doctor", "Flottenarzt", "ger_med10", 4, "Navy", "en", 100, "OF-5");
        updateDataFirestore(db, 12, "Admiral doctor", "Admiralarzt", "ger_med11", 4, "Navy", "en", 101, "OF-6");
        updateDataFirestore(db, 13, "Admiral Surgeon", "Admiralstabsarzt", "ger_med12", 4, "Navy", "en", 102, "OF-7");
        updateDataFirestore(db, 14, "Admiral Medical Corps", "Admiraloberstabsarzt", "ger_med13", 4, "Navy", "en", 103, "OF-8");

        // German rows mostly pass an empty description, so RanksDescription holds an empty string
        // rather than NULL for them.
        updateDataFirestore(db, 1, "Soldat", "", "ger_arm0", 1, "Mannschaften", "de", 0, "OR-1");
        updateDataFirestore(db, 2, "Gefreiter", "", "ger_arm1", 1, "Mannschaften", "de", 1, "OR-2");
        updateDataFirestore(db, 3, "Obergefreiter", "", "ger_arm2", 1, "Mannschaften", "de", 2, "OR-3");
        updateDataFirestore(db, 4, "Hauptgefreiter", "", "ger_arm3", 1, "Mannschaften", "de", 3, "OR-3");
        updateDataFirestore(db, 5, "Stabsgefreiter", "", "ger_arm4", 1, "Mannschaften", "de", 4, "OR-4");
        updateDataFirestore(db, 6, "Oberstabsgefreiter", "", "ger_arm5", 1, "Mannschaften", "de", 5, "OR-4");
        updateDataFirestore(db, 7, "Unteroffizier", "", "ger_arm6", 1, "Unteroffiziere ohne Portepee", "de", 6, "OR-5");
        updateDataFirestore(db, 8, "Stabsunteroffizier", "", "ger_arm7", 1, "Unteroffiziere ohne Portepee", "de", 7, "OR-5");
        updateDataFirestore(db, 9, "Feldwebel", "", "ger_arm8", 1, "Unteroffiziere mit Portepee", "de", 8, "OR-6");
        updateDataFirestore(db, 10, "Oberfeldwebel", "", "ger_arm9", 1, "Unteroffiziere mit Portepee", "de", 9, "OR-6");
        updateDataFirestore(db, 11, "Hauptfeldwebel", "", "ger_arm10", 1, "Unteroffiziere mit Portepee", "de", 10, "OR-7");
        updateDataFirestore(db, 12, "Stabsfeldwebel", "", "ger_arm11", 1, "Unteroffiziere mit Portepee", "de", 11, "OR-8");
        updateDataFirestore(db, 13, "Oberstabsfeldwebel", "", "ger_arm12", 1, "Unteroffiziere mit Portepee", "de", 12, "OR-9");
        updateDataFirestore(db, 14, "Fahnenjunker", "", "ger_arm13", 1, "Offizieranwärtern", "de", 13, "OR-5");
        updateDataFirestore(db, 15, "Fähnrich", "", "ger_arm14", 1, "Offizieranwärtern", "de", 14, "OR-6");
        updateDataFirestore(db, 16, "Oberfähnrich", "", "ger_arm15", 1, "Offizieranwärtern", "de", 15, "OR-7");
        updateDataFirestore(db, 17, "Leutnant", "", "ger_arm16", 1, "Leutnante", "de", 16, "OF-1b");
        updateDataFirestore(db, 18, "Oberleutnant", "", "ger_arm17", 1, "Leutnante", "de", 17, "OF-1a");
        updateDataFirestore(db, 19, "Hauptmann", "", "ger_arm18", 1, "Hauptleute", "de", 18, "OF-2b");
        updateDataFirestore(db, 20, "Stabshauptmann", "", "ger_arm19", 1, "Hauptleute", "de", 19, "OF-2a");
        updateDataFirestore(db, 21, "Major", "", "ger_arm20", 1, "Stabsoffizire", "de", 20, "OF-3");
        updateDataFirestore(db, 22, "Oberstleutnant", "", "ger_arm21", 1, "Stabsoffizire", "de", 21, "OF-4");
        updateDataFirestore(db, 23, "Oberst", "", "ger_arm22", 1, "Stabsoffizire", "de", 22, "OF-5");
        updateDataFirestore(db, 24, "Brigadegeneral", "", "ger_arm23", 1, "Generale", "de", 23, "OF-6");
        updateDataFirestore(db, 25, "Generalmajor", "", "ger_arm24", 1, "Generale", "de", 24, "OF-7");
        updateDataFirestore(db, 26, "Generalleutnant", "", "ger_arm25", 1, "Generale", "de", 25, "OF-8");
        updateDataFirestore(db, 27, "General", "", "ger_arm26", 1, "Generale", "de", 26, "OF-9");

        updateDataFirestore(db, 1, "Matrose", "", "ger_navy0", 2, "Mannschaften", "de", 30, "OR-1");
        updateDataFirestore(db, 2, "Gefreiter", "", "ger_navy1", 2, "Mannschaften", "de", 31, "OR-2");
        updateDataFirestore(db, 3, "Obergefreiter", "", "ger_navy2", 2, "Mannschaften", "de", 32, "OR-3");
        updateDataFirestore(db, 4, "Hauptgefreiter", "", "ger_navy3", 2, "Mannschaften", "de", 33, "OR-3");
        updateDataFirestore(db, 5, "Stabsgefreiter", "", "ger_navy4", 2, "Mannschaften", "de", 34, "OR-4");
        updateDataFirestore(db, 6, "Oberstabsgefreiter", "", "ger_navy5", 2, "Mannschaften", "de", 35, "OR-4");
        updateDataFirestore(db, 7, "Maat", "", "ger_navy6", 2, "Unteroffiziere ohne Portepee", "de", 36, "OR-5");
        updateDataFirestore(db, 8, "Obermaat", "", "ger_navy7", 2, "Unteroffiziere ohne Portepee", "de", 37, "OR-5");
        updateDataFirestore(db, 9, "Bootsmann", "", "ger_navy8", 2, "Unteroffiziere mit Portepee", "de", 38, "OR-6");
        updateDataFirestore(db, 10, "Oberbootsmann", "", "ger_navy9", 2, "Unteroffiziere mit Portepee", "de", 39, "OR-6");
        updateDataFirestore(db, 11, "Hauptbootsmann", "", "ger_navy10", 2, "Unteroffiziere mit Portepee", "de", 40, "OR-7");
        updateDataFirestore(db, 12, "Stabsbootsmann", "", "ger_navy11", 2, "Unteroffiziere mit Portepee", "de", 41, "OR-8");
        updateDataFirestore(db, 13, "Oberstabsbootsmann", "", "ger_navy12", 2, "Unteroffiziere mit Portepee", "de", 42, "OR-9");
        updateDataFirestore(db, 14, "Seekadett", "", "ger_navy13", 2, "Offizieranwärtern", "de", 43, "OR-5");
        updateDataFirestore(db, 15, "Fähnrich zur See", "", "ger_navy14", 2, "Offizieranwärtern", "de", 44, "OR-6");
        updateDataFirestore(db, 16, "Oberfähnrich zur See", "", "ger_navy15", 2, "Offizieranwärtern", "de", 45, "OR-7");
        updateDataFirestore(db, 17, "Leutnant zur See", "", "ger_navy16", 2, "Leutnante", "de", 46, "OF-1b");
        updateDataFirestore(db, 18, "Oberleutnant zur See", "", "ger_navy17", 2, "Leutnante", "de", 47, "OF-1a");
        updateDataFirestore(db, 19, "Kapitänleutnant", "", "ger_navy18", 2, "Hauptleute", "de", 48, "OF-2b");
        updateDataFirestore(db, 20, "Stabskapitänleutnant", "", "ger_navy19", 2, "Hauptleute", "de", 49, "OF-2a");
        updateDataFirestore(db, 21, "Korvettenkapitän", "", "ger_navy20", 2, "Stabsoffizire", "de", 50, "OF-3");
        updateDataFirestore(db, 22, "Fregattenkapitän", "", "ger_navy21", 2, "Stabsoffizire", "de", 51, "OF-4");
        updateDataFirestore(db, 23, "Kapitän zur See", "", "ger_navy22", 2, "Stabsoffizire", "de", 52, "OF-5");
        updateDataFirestore(db, 24, "Flottillenadmiral", "", "ger_navy23", 2, "Admirale", "de", 53, "OF-6");
        updateDataFirestore(db, 25, "Konteradmiral", "", "ger_navy24", 2, "Admirale", "de", 54, "OF-7");
        updateDataFirestore(db, 26, "Vizeadmiral", "", "ger_navy25", 2, "Admirale", "de", 55, "OF-8");
        updateDataFirestore(db, 27, "Admiral", "", "ger_navy26", 2, "Admirale", "de", 56, "OF-9");

        updateDataFirestore(db, 1, "Flieger", "", "ger_air0", 3, "Mannschaften", "de", 60, "OR-1");
        updateDataFirestore(db, 2, "Gefreiter", "", "ger_air1", 3, "Mannschaften", "de", 61, "OR-2");
        updateDataFirestore(db, 3, "Obergefreiter", "", "ger_air2", 3, "Mannschaften", "de", 62, "OR-3");
        updateDataFirestore(db, 4, "Hauptgefreiter", "", "ger_air3", 3, "Mannschaften", "de", 63, "OR-3");
        updateDataFirestore(db, 5, "Stabsgefreiter", "", "ger_air4", 3, "Mannschaften", "de", 64, "OR-4");
        updateDataFirestore(db, 6, "Oberstabsgefreiter", "", "ger_air5", 3, "Mannschaften", "de", 65, "OR-4");
        updateDataFirestore(db, 7, "Unteroffizier", "", "ger_air6", 3, "Unteroffiziere ohne Portepee", "de", 66, "OR-5");
        updateDataFirestore(db, 8, "Stabsunteroffizier", "", "ger_air7", 3, "Unteroffiziere ohne Portepee", "de", 67, "OR-5");
        updateDataFirestore(db, 9, "Feldwebel", "", "ger_air8", 3, "Unteroffiziere mit Portepee", "de", 68, "OR-6");
        updateDataFirestore(db, 10, "Oberfeldwebel", "", "ger_air9", 3, "Unteroffiziere mit Portepee", "de", 69, "OR-6");
        updateDataFirestore(db, 11, "Hauptfeldwebel", "", "ger_air10", 3, "Unteroffiziere mit Portepee", "de", 70, "OR-7");
        updateDataFirestore(db, 12, "Stabsfeldwebel", "", "ger_air11", 3, "Unteroffiziere mit Portepee", "de", 71, "OR-8");
        updateDataFirestore(db, 13, "Oberstabsfeldwebel", "", "ger_air12", 3, "Unteroffiziere mit Portepee", "de", 72, "OR-9");
        updateDataFirestore(db, 14, "Fahnenjunker", "", "ger_air13", 3, "Offizieranwärtern", "de", 73, "OR-5");
        updateDataFirestore(db, 15, "Fähnrich", "", "ger_air14", 3, "Offizieranwärtern", "de", 74, "OR-6");
        updateDataFirestore(db, 16, "Oberfähnrich", "", "ger_air15", 3, "Offizieranwärtern", "de", 75, "OR-7");
        updateDataFirestore(db, 17, "Leutnant", "", "ger_air16", 3, "Leutnante", "de", 76, "OF-1b");
        updateDataFirestore(db, 18, "Oberleutnant", "", "ger_air17", 3, "Leutnante", "de", 77, "OF-1a");
        updateDataFirestore(db, 19, "Hauptmann", "", "ger_air18", 3, "Hauptleute", "de", 78, "OF-2b");
        updateDataFirestore(db, 20, "Stabshauptmann", "", "ger_air19", 3, "Hauptleute", "de", 79, "OF-2a");
        updateDataFirestore(db, 21, "Major", "", "ger_air20", 3, "Stabsoffizire", "de", 80, "OF-3");
        updateDataFirestore(db, 22, "Oberstleutnant", "", "ger_air21", 3, "Stabsoffizire", "de", 81, "OF-4");
        updateDataFirestore(db, 23, "Oberst", "", "ger_air22", 3, "Stabsoffizire", "de", 82, "OF-5");
        updateDataFirestore(db, 24, "Brigadegeneral", "", "ger_air23", 3, "Generale", "de", 83, "OF-6");
        updateDataFirestore(db, 25, "Generalmajor", "", "ger_air24", 3, "Generale", "de", 84, "OF-7");
        updateDataFirestore(db, 26, "Generalleutnant", "", "ger_air25", 3, "Generale", "de", 85, "OF-8");
        updateDataFirestore(db, 27, "General", "", "ger_air26", 3, "Generale", "de", 86, "OF-9");

        // In the German medical rows the description lists parallel titles separated by a newline
        // escape; the newline character is stored as-is in the TEXT column, so the stored text
        // spans several lines.
        updateDataFirestore(db, 1, "Stabsarzt", "Stabsapotheker\nStabsveterinär", "ger_med0", 4, "Heer und Luftwaffe", "de", 90, "OF-2");
        updateDataFirestore(db, 2, "Oberstabsarzt", "Oberstabsapotheker\nOberstabsveterinär", "ger_med1", 4, "Heer und Luftwaffe", "de", 91, "OF-3");
        updateDataFirestore(db, 3, "Oberfeldarzt", "Oberfeldapotheker\nOberfeldveterinär", "ger_med2", 4, "Heer und Luftwaffe", "de", 92, "OF-4");
        updateDataFirestore(db, 4, "Oberstarzt", "Oberstapotheker\nOberstveterinär", "ger_med3", 4, "Heer und Luftwaffe", "de", 93, "OF-5");
        updateDataFirestore(db, 5, "Generalarzt", "Generalapotheker", "ger_med4", 4, "Heer und Luftwaffe", "de", 94, "OF-6");
        updateDataFirestore(db, 6, "Generalstabsarzt", "", "ger_med5", 4, "Heer und Luftwaffe", "de", 95, "OF-7");
        updateDataFirestore(db, 7, "Generaloberstabsarzt", "", "ger_med6", 4, "Heer und Luftwaffe", "de", 96, "OF-8");
        updateDataFirestore(db, 9, "Stabsarzt", "Stabsapotheker", "ger_med7", 4, "Marine", "de", 97, "OF-2");
        updateDataFirestore(db, 10, "Oberstabsarzt", "Oberstabsapotheker", "ger_med8", 4, "Marine", "de", 98, "OF-3");
        updateDataFirestore(db, 11, "Flottillenarzt", "Flottillenapotheker", "ger_med9", 4, "Marine", "de", 99, "OF-4");
        updateDataFirestore(db, 12, "Flottenarzt", "Flottenapotheker", "ger_med10", 4, "Marine", "de", 100, "OF-5");
        updateDataFirestore(db, 13, "Admiralarzt", "", "ger_med11", 4, "Marine", "de", 101, "OF-6");
        updateDataFirestore(db, 14, "Admiralstabsarzt", "", "ger_med12", 4, "Marine", "de", 102, "OF-7");
        updateDataFirestore(db, 15, "Admiraloberstabsarzt", "", "ger_med13", 4, "Marine", "de", 103, "OF-8");
    }

    /**
     * Inserts one RANKS row. The last two parameters are easy to swap: stamp is written to STAMP
     * and group to RanksGorup, while structure comes before language. RanksContent is always
     * written as an empty string. RanksGrade is never set, so it stays NULL on seeded rows. _id is
     * left to AUTOINCREMENT.
     */
    private void updateDataFirestore(SQLiteDatabase db, int key, String title, String description, String image, int type, String structure, String language, long stamp, String group){
        // A fresh ContentValues per call keeps columns of one seed row from carrying over into the
        // next.
        ContentValues values;
        values = new ContentValues();
        values.put("RanksTitle", title);
        values.put("RanksDescription", description);
        values.put("RanksImage", image);
        values.put("RanksType", type);
        values.put("RanksStructure", structure);
        values.put("RanksGorup", group);
        values.put("RanksContent", "");
        // Language is the second half of the key upsertRanks matches on; the seed rows use the
        // codes en, de and ru.
        values.put("Language", language);
        // stamp is the value upsertRanks later matches on, so an incoming row must carry the same
        // STAMP and Language as a seed entry to update it rather than be added beside it.
        values.put("STAMP", stamp);
        // insert returns the new row id or -1 on failure; the result is discarded, so a rejected
        // seed row is skipped without stopping the remaining inserts.
        db.insert("RANKS", null, values);
    }

    /**
     * Inserts one MAIN row; _id comes from AUTOINCREMENT and all six other columns are set from
     * the arguments, so none stays NULL unless a null String is passed.
     */
    private void updateDataFirestore(SQLiteDatabase db, String title, int key, int type, String logo, String description, String language){

        ContentValues values;
        values = new ContentValues();
        values.put("Title", title);
        values.put("Key", key);
        values.put("Type", type);
        values.put("Logo", logo);
        values.put("Description", description);
        values.put("Language", language);
        // As in the RANKS overload, a -1 result from insert is not reported to the caller.
        db.insert("MAIN", null, values);
    }

    /**
     * Writes rank rows read from the server in one transaction: a row whose STAMP and Language
     * match an existing RANKS row updates it, any other is added. Returns the number added.
     */
    public int upsertRanks(List<ContentValues> rows) {
        // This may open the file for the first time, in which case onCreate or onUpgrade runs
        // first and the seed rows are already present before any incoming row is matched.
        SQLiteDatabase db = getWritableDatabase();
        int added = 0;
        // One transaction around the whole list replaces a commit per row with a single commit and
        // makes the batch all-or-nothing: an exception from any row skips
        // setTransactionSuccessful, and endTransaction then rolls every row back.
        db.beginTransaction();
        try {
            for (ContentValues values : rows) {
                // Both values are read as strings because whereArgs binds text. STAMP is declared
                // LONG, which gives the column numeric affinity in SQLite, so a text argument such
                // as "38" is converted before comparing and still matches the stored integer 38.
                // Each incoming row must carry both STAMP and Language, since together they form
                // the match key.
                String[] args = {values.getAsString("STAMP"), values.getAsString("Language")};
                // The && short-circuits: insert is attempted only when update touched no row, and
                // added grows only when that insert returns a row id rather than -1. If several
                // stored rows share the pair, update changes all of them and nothing is added. A
                // repeated pair later in the same list finds the row inserted earlier and updates
                // it, so it is counted once.
                if (db.update("RANKS", values, "STAMP = ? AND Language = ?", args) == 0
                        && db.insert("RANKS", null, values) != -1) {
                    added++;
                }
            }
            // Reached only if every row went through without an exception; marking success here is
            // what lets endTransaction commit instead of rolling back.
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
        // Counts inserted rows only; updated rows are not included, and an empty list commits an
        // empty transaction and returns 0.
        return added;
    }
}
