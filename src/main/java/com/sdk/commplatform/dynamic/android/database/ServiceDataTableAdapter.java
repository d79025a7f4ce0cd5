/*
 * Keeps sku details in a local SQLite table: insert adds one row holding six fields of a
 * SkuDetail, and delete removes every row. Each call opens a fresh helper for servicedata.db,
 * which creates the table the first time the file is opened, takes a writable database and closes
 * it again, so no connection stays open between calls.
 */
package com.sdk.commplatform.dynamic.android.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.sdk.commplatform.entry.SkuDetail;

/**
 * The local sku table, one row per SkuDetail.
 */
public class ServiceDataTableAdapter {
	public static final String DATABASE_NAME = "servicedata.db";
	public static final String TABLE_NAME = "skudetail";

	private static class DatabaseHelper extends SQLiteOpenHelper {
		DatabaseHelper(Context context) {
			// Schema version 1; onUpgrade does nothing, so raising the version would keep the old
			// table as it is.
			super(context, DATABASE_NAME, null, 1);
		}

		@Override
		public void onCreate(SQLiteDatabase db) {
			// There is no key or uniqueness constraint, so inserting the same productId twice
			// gives two rows.
			db.execSQL("CREATE TABLE " + TABLE_NAME + " (productId TEXT, price TEXT, priceAmount REAL,"
					+ " priceCurrencyCode TEXT, title TEXT, description TEXT)");
		}

		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		}
	}

	public static void delete(Context context) {
		SQLiteDatabase db = new DatabaseHelper(context).getWritableDatabase();
		// A null where clause deletes all rows, and the table itself stays.
		db.delete(TABLE_NAME, null, null);
		db.close();
	}

	public static void insert(Context context, SkuDetail sku) {
		ContentValues values = new ContentValues();
		values.put("productId", sku.productId);
		values.put("price", sku.price);
		values.put("priceAmount", sku.price_amount);
		values.put("priceCurrencyCode", sku.price_currency_code);
		values.put("title", sku.title);
		values.put("description", sku.description);
		SQLiteDatabase db = new DatabaseHelper(context).getWritableDatabase();
		db.insert(TABLE_NAME, null, values);
		db.close();
	}
}
