/*
 * SQLite store for two lists the login reply supplies: services, with title, type, status, amount
 * limits and a PIN flag, and rates, keyed by service id, type and number prefix. Writers open the
 * database, run one statement and close it; readers return an open Cursor that the caller owns.
 * Rate lookups match either the given type or the wildcard type -1.
 */
package bd.net.sysnet.myflexi;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class RechargeDatabase extends SQLiteOpenHelper {

    public RechargeDatabase(Context context) {
        // Database file easy_recharge at schema version 1; raising the number triggers onUpgrade.
        super(context, "easy_recharge", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("create table services (ID INTEGER PRIMARY KEY AUTOINCREMENT,TITLE TEXT,TYPE INTEGER,STATUS INTEGER,MIN_AMOUNT INTEGER,MAX_AMOUNT INTEGER, REQUIRED_PIN INTEGER)");
        db.execSQL("create table rates(ID INTEGER PRIMARY KEY AUTOINCREMENT, SERVICE_ID INTEGER, TYPE INTEGER, PREFIX TEXT, RATE REAL, COMMISSION REAL, CHARGE REAL, STATUS INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Upgrading discards all rows instead of migrating them; the tables are refilled on the
        // next successful login.
        db.execSQL("DROP TABLE IF EXISTS services");
        db.execSQL("DROP TABLE IF EXISTS rates");
        onCreate(db);
    }

    /**
     * Reports success because SQLiteDatabase.insert returns -1 on failure, so true means a row id
     * came back.
     */
    public boolean insertService (String title, String type, String status, String min_amount, String max_amount, String require_pin)
    {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues  contentValues = new ContentValues();
        contentValues.put("TITLE", title);
        contentValues.put("TYPE", type);
        contentValues.put("STATUS", status);
        contentValues.put("MIN_AMOUNT", min_amount);
        contentValues.put("MAX_AMOUNT", max_amount);
        contentValues.put("REQUIRED_PIN", require_pin);
        long insert = db.insert("services", null, contentValues);
        // Closing here means each insert reopens the database, once per row of the login reply.
        db.close();
        if (insert != -1) {
            return true;
        }else {
            return false;
        }
    }

    /**
     * Same pattern as insertService; RATE, COMMISSION and CHARGE are REAL columns, so text like
     * 2.5 is stored as a number.
     */
    public boolean insertRate (String service_id, String type, String prefix, String rate, String commission, String charge, String status ){
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues  contentValues = new ContentValues();
        contentValues.put("SERVICE_ID", service_id);
        contentValues.put("TYPE", type);
        contentValues.put("PREFIX", prefix);
        contentValues.put("RATE", rate);
        contentValues.put("COMMISSION", commission);
        contentValues.put("CHARGE", charge);
        contentValues.put("STATUS", status);
        long insert = db.insert("rates", null, contentValues);
        db.close();
        if (insert != -1) {
            return true;
        }else {
            return false;
        }
    }

    /**
     * Deletes the rows but keeps the table and its AUTOINCREMENT counter, so new IDs continue past
     * the old highest.
     */
    public void clearServices(){
        SQLiteDatabase db = this.getWritableDatabase();
        db.execSQL("DELETE FROM services");
        db.close();
    }

    public Cursor queryServiceSummaries(){
        SQLiteDatabase db = this.getWritableDatabase();
        return db.rawQuery("SELECT TITLE, TYPE, STATUS FROM services",null);
    }

    public Cursor queryServiceTitles(String param){
        SQLiteDatabase db = this.getWritableDatabase();
        return db.rawQuery("SELECT TITLE FROM services WHERE TYPE=?", new String[]{String.valueOf(param)});
    }

    public void clearRates(){
        SQLiteDatabase db = this.getWritableDatabase();
        db.execSQL("DELETE FROM rates");
        db.close();
    }

    public Cursor queryAllRates(){
        SQLiteDatabase db = this.getWritableDatabase();
        return db.rawQuery("SELECT SERVICE_ID, TYPE, PREFIX, RATE, COMMISSION, CHARGE, STATUS FROM rates",null);
    }

    public Cursor queryRate(String id, String type, String mobile){
        SQLiteDatabase db = this.getWritableDatabase();
        // PREFIX is compared for equality, so mobile matches only a row whose prefix equals it
        // exactly; TYPE -1 rows match any type.
        String query = "SELECT RATE, COMMISSION, CHARGE, STATUS FROM rates WHERE SERVICE_ID=? AND (TYPE=? OR TYPE='-1') AND PREFIX=?";
        return db.rawQuery(query, new String[]{String.valueOf(id), String.valueOf(type), String.valueOf(mobile)});
    }

    public Cursor queryRatePrefixes(String id, String type){
        SQLiteDatabase db = this.getWritableDatabase();
        String query = "SELECT PREFIX FROM rates WHERE SERVICE_ID=? AND (TYPE=? OR TYPE='-1')";
        return db.rawQuery(query, new String[]{String.valueOf(id), String.valueOf(type)});
    }

    /**
     * Several rows come back if more than one service shares the type.
     */
    public Cursor queryServiceLimits(String type){
        SQLiteDatabase db = this.getWritableDatabase();
        return db.rawQuery("SELECT MIN_AMOUNT, MAX_AMOUNT, REQUIRED_PIN FROM services WHERE TYPE=?", new String[]{String.valueOf(type)});
    }
}
