/*
 * Persists purchase records in a local SQLite table, converting between PurchaseDomain beans and
 * rows. A process-wide instance comes from getInstance, and open must be called before any insert,
 * delete or query, because those use the database field that open sets; close releases it. Queries
 * share one column list and hand their cursor to parseCursor, which builds the beans and returns
 * null rather than an empty list when nothing matches. The nested helper creates the table on
 * first use and rebuilds it from scratch when the schema version changes.
 */
package com.sdk.inner.utils.data;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

public class PurchaseStore {

    /**
     * Raising this makes DbHelper.onUpgrade drop and recreate the table, discarding every stored
     * purchase.
     */
    private static final int DB_VERSION = 1;

    private static final String DB_NAME = "purchase.db";

    private static final String TABLE_NAME = "purchase_info";

    private static String ID_COLUMN = "id";

    private static String ORIGINAL_JSON_COLUMN = "originalJson";

    private static String SIGNATURE_COLUMN = "signature";

    private static String  DEVELOPER_PAYLOAD_COLUMN = "developerPayload";

    private static String PURCHASE_TIME_COLUMN = "purchaseTime";

    private static String ORDER_ID_COLUMN = "orderId";

    private static String PURCHASE_STATE_COLUMN = "purchaseState";

    private static String PURCHASE_TOKEN_COLUMN = "purchaseToken";

    private static String SKU_COLUMN = "sku";

    private static String GAME_ORDER_ID_COLUMN = "gameOrderId";

    private static String GAME_PRICE_COLUMN = "gamePrice";

    private static String USER_NAME_COLUMN = "userName";



    private static PurchaseStore instance;

    /**
     * Null until open runs; every data method dereferences it directly.
     */
    private SQLiteDatabase database;

    private DbHelper dbHelper;

    private Context context;

    private PurchaseStore(Context context) {
        this.context = context;
    }

    /**
     * The context passed on the first call is kept for every later open; contexts passed on later
     * calls are ignored.
     */
    public static PurchaseStore getInstance(Context context){
        if(instance == null)
            instance = new PurchaseStore(context);
        return instance;
    }

    /**
     * Creates a new helper on every call; when a writable handle can't be obtained it falls back
     * to a read-only one, so inserts and deletes would then fail while queries still work.
     */
    public void open(){
        dbHelper = new DbHelper(context,DB_NAME,null,DB_VERSION);
        try{
            database = dbHelper.getWritableDatabase();
        }catch(SQLException exception){
            database = dbHelper.getReadableDatabase();
        }
    }

    /**
     * Closes only the database handle; open must be called again before further use.
     */
    public void close(){
        if(database != null)
            database.close();
    }

    /**
     * Copies every bean field except id, which the table assigns. Because each column is declared
     * not null, a bean with any null field is rejected and SQLiteDatabase.insert returns -1
     * instead of a row id.
     */
    public long insert(PurchaseDomain purchaseDomain){
        ContentValues cv = new ContentValues();
        cv.put(DEVELOPER_PAYLOAD_COLUMN, purchaseDomain.getDeveloperPayload());
        cv.put(ORDER_ID_COLUMN, purchaseDomain.getOrderId());
        cv.put(ORIGINAL_JSON_COLUMN, purchaseDomain.getOriginalJson());
        cv.put(PURCHASE_STATE_COLUMN, purchaseDomain.getPurchaseState());
        cv.put(PURCHASE_TIME_COLUMN, purchaseDomain.getPurchaseTime());
        cv.put(PURCHASE_TOKEN_COLUMN, purchaseDomain.getPurchaseToken());
        cv.put(SIGNATURE_COLUMN, purchaseDomain.getSignature());
        cv.put(SKU_COLUMN, purchaseDomain.getSku());
        cv.put(GAME_ORDER_ID_COLUMN, purchaseDomain.getGameOrderId());
        cv.put(GAME_PRICE_COLUMN, purchaseDomain.getGamePrice());
        cv.put(USER_NAME_COLUMN, purchaseDomain.getUserName());

        return database.insert(TABLE_NAME, null, cv);
    }

    public long deleteById(long id){
        database.delete(TABLE_NAME,ID_COLUMN+"="+id,null);
        return database.delete(TABLE_NAME, ID_COLUMN + "="+id, null
        );
    }

    /**
     * Binds the order id as a parameter so it is matched literally; returns the number of rows
     * removed, which can exceed one because orderId is not unique in the table.
     */
    public long deleteByOrderId(String orderId){
        return database.delete(TABLE_NAME, ORDER_ID_COLUMN + "=?", new String[]{orderId});
    }

    /**
     * A null where clause removes every row and returns the count removed.
     */
    public long deleteAll(){
        return database.delete(TABLE_NAME, null, null);
    }

    /**
     * Returns a one-element list for an existing id, null when there is none, and also null if the
     * query throws.
     */
    public List<PurchaseDomain> queryById(long id){
        List<PurchaseDomain> purchaseList = null;
        try {
            Cursor cursor = database.query(TABLE_NAME,
                    new String[]{ID_COLUMN, DEVELOPER_PAYLOAD_COLUMN,
                            ORDER_ID_COLUMN, ORIGINAL_JSON_COLUMN, PURCHASE_STATE_COLUMN, PURCHASE_TIME_COLUMN, PURCHASE_TOKEN_COLUMN, SKU_COLUMN,GAME_ORDER_ID_COLUMN,GAME_PRICE_COLUMN,USER_NAME_COLUMN,SIGNATURE_COLUMN},
                    ID_COLUMN + "=" + id, null, null, null, null);
            purchaseList = this.parseCursor(cursor);
        }catch (Exception e){
            return null;
        }
        return purchaseList;
    }

    public List<PurchaseDomain> queryAll() {
        List<PurchaseDomain> purchaseList = null;
        try {
            Cursor cursor = database.query(TABLE_NAME,
                    new String[]{ID_COLUMN, DEVELOPER_PAYLOAD_COLUMN,
                            ORDER_ID_COLUMN, ORIGINAL_JSON_COLUMN, PURCHASE_STATE_COLUMN, PURCHASE_TIME_COLUMN, PURCHASE_TOKEN_COLUMN, SKU_COLUMN,GAME_ORDER_ID_COLUMN,GAME_PRICE_COLUMN,USER_NAME_COLUMN,SIGNATURE_COLUMN},
                    null, null, null, null, null);
            // A null cursor is treated like an empty table.
            if (cursor == null) {
                return null;
            }
            purchaseList = this.parseCursor(cursor);
        }catch (Exception e){
            return null;
        }
        return purchaseList;
    }

    /**
     * Exact match on orderId; every row sharing that order id comes back in the list.
     */
    public List<PurchaseDomain> queryByOrderId(String orderId){
        List<PurchaseDomain> purchaseList = null;
        try {
            Cursor cursor = database.query(TABLE_NAME,
                    new String[]{ID_COLUMN, DEVELOPER_PAYLOAD_COLUMN,
                            ORDER_ID_COLUMN, ORIGINAL_JSON_COLUMN, PURCHASE_STATE_COLUMN, PURCHASE_TIME_COLUMN, PURCHASE_TOKEN_COLUMN, SKU_COLUMN,GAME_ORDER_ID_COLUMN,GAME_PRICE_COLUMN,USER_NAME_COLUMN,SIGNATURE_COLUMN},
                    ORDER_ID_COLUMN + "=?", new String[]{orderId}, null, null, null);
            purchaseList = this.parseCursor(cursor);
        }catch (Exception e){
            return null;
        }
        return purchaseList;
    }

    /**
     * Reads count rows starting at the first. Column 0 is taken as the id because every projection
     * above lists ID_COLUMN first; the other columns are looked up by name, so their order in a
     * projection doesn't matter. An empty result gives null, so callers must test for null rather
     * than for an empty list.
     */
    private List<PurchaseDomain> parseCursor(Cursor cursor){
        int count = cursor.getCount();
        if(count == 0)
            return null;
        if(!cursor.moveToFirst())
            return null;
        List<PurchaseDomain> purchases = new ArrayList<PurchaseDomain>();
        PurchaseDomain purchase;
        for(int i=0; i<count;i++){
            purchase = new PurchaseDomain();
            purchase.setId(cursor.getInt(0));
            purchase.setDeveloperPayload(cursor.getString(cursor.getColumnIndex(DEVELOPER_PAYLOAD_COLUMN)));
            purchase.setOrderId(cursor.getString(cursor.getColumnIndex(ORDER_ID_COLUMN)));
            purchase.setOriginalJson(cursor.getString(cursor.getColumnIndex(ORIGINAL_JSON_COLUMN)));
            purchase.setPurchaseState(cursor.getString(cursor.getColumnIndex(PURCHASE_STATE_COLUMN)));
            purchase.setPurchaseTime(cursor.getString(cursor.getColumnIndex(PURCHASE_TIME_COLUMN)));
            purchase.setPurchaseToken(cursor.getString(cursor.getColumnIndex(PURCHASE_TOKEN_COLUMN)));
            purchase.setSignature(cursor.getString(cursor.getColumnIndex(SIGNATURE_COLUMN)));
            purchase.setSku(cursor.getString(cursor.getColumnIndex(SKU_COLUMN)));
            purchase.setGameOrderId(cursor.getString(cursor.getColumnIndex(GAME_ORDER_ID_COLUMN)));
            purchase.setGamePrice(cursor.getString(cursor.getColumnIndex(GAME_PRICE_COLUMN)));
            purchase.setUserName(cursor.getString(cursor.getColumnIndex(USER_NAME_COLUMN)));
            purchases.add(purchase);
            cursor.moveToNext();
        }
        return purchases;
    }

    private static class DbHelper extends SQLiteOpenHelper{
        public DbHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
            super(context, name, factory, version);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            // All columns except id are text not null; id is autoincrement, so ids of deleted rows
            // are not handed out again.
            db.execSQL("create table if not exists purchase_info"+" ("
                    + ID_COLUMN+" integer primary key autoincrement, "
                    + ORIGINAL_JSON_COLUMN+" text not null, "
                    + SIGNATURE_COLUMN+" text not null, "
                    + DEVELOPER_PAYLOAD_COLUMN+" text not null, "
                    + ORDER_ID_COLUMN+" text not null, "
                    + PURCHASE_TIME_COLUMN+" text not null, "
                    + PURCHASE_STATE_COLUMN + " text not null, "
                    + PURCHASE_TOKEN_COLUMN + " text not null, "
                    + GAME_ORDER_ID_COLUMN + " text not null, "
                    + GAME_PRICE_COLUMN + " text not null, "
                    + USER_NAME_COLUMN + " text not null, "
                    + SKU_COLUMN + " text not null);");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            // Drops the whole table rather than migrating it, so any version change loses the
            // stored purchases before onCreate rebuilds it.
            db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME);
            onCreate(db);
        }
    }
}
