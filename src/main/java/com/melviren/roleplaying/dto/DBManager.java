/*
 * Keeps a local SQLite copy of game news and private messages, and returns them by receiver and by
 * type. Every public method opens the database through openOrCreateDB, which creates the table it
 * needs if it is missing. The method then does its work and closes the connection in its finally
 * block. Both save methods insert a list and then call checkAndDeleteRecords, which cuts the table
 * down to 100 rows. The connection and the cursor are static fields that every method reassigns,
 * so two calls running at once would use and close the same objects. The message table's column
 * set depends on GameState.tempA, and both the writer and the reader branch on that same value.
 */
package com.melviren.roleplaying.dto;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteStatement;

import com.melviren.roleplayinggame.bo.MessageInfo;
import com.melviren.roleplayinggame.bo.NewsInfo;
import com.melviren.roleplayinggame.utils.GameIds;
import com.melviren.roleplayinggame.utils.GameState;

import java.util.ArrayList;
import java.util.List;

public class DBManager {
	/**
	 * Shared by every method: each open overwrites it and each method's finally block closes it.
	 */
	private static SQLiteDatabase DBConnector = null;
	private static final String table_news = "news_new";
	private static final String table_message = "message_new";
	/**
	 * Fixed when the class loads, while the layout checks below read GameState.tempA afresh on
	 * every call.
	 */
	private static final String DB_NAME = GameState.tempA;
	/**
	 * Each reader sets this to null before querying, so its finally block closes only a cursor
	 * opened by that call.
	 */
	private static Cursor cursor;

	/**
	 * Opens the file read-write, creating it if missing, stores the connection in DBConnector and
	 * returns it. The table argument only decides which CREATE TABLE IF NOT EXISTS runs, and any
	 * other name just opens the file. If opening throws SQLiteException, the error is printed and
	 * whatever DBConnector held before is returned, which is null before the first successful
	 * open.
	 */
	protected static SQLiteDatabase openOrCreateDB(
			final Context context, String table) {
		
		try {
			DBConnector = context.openOrCreateDatabase(DB_NAME,
					SQLiteDatabase.OPEN_READWRITE, null);
			// IF NOT EXISTS leaves an existing table untouched, so a changed column list here does
			// not reach a table that a device already has.
			if (table.equals(table_news))
				DBConnector
						.execSQL("CREATE TABLE IF NOT EXISTS news_new (newsId BIGINT primary key, event TEXT, result TEXT, eventDate DATETIME, receiverId BIGINT, initiatorId BIGINT, initiatorName TEXT, type INT);");
			else if (table.equals(table_message)) {
				// Only these two game ids get an eighth column: senderArmyId for nationsAtWarId
				// and senderAvatarId for fantasyWarriorId. saveMessages and getMessages branch on
				// the same ids and have to stay in step with this choice.
				if ( GameState.tempA.equals(GameIds.nationsAtWarId) ){
					DBConnector
					.execSQL("CREATE TABLE IF NOT EXISTS message_new (msgId BIGINT primary key, receiverId BIGINT, senderId BIGINT, senderName TEXT, dateSent DATETIME, message TEXT, type INT,senderArmyId INT );");
				}
				else  if ( GameState.tempA.equals(GameIds.fantasyWarriorId)){
					DBConnector
					.execSQL("CREATE TABLE IF NOT EXISTS message_new (msgId BIGINT primary key, receiverId BIGINT, senderId BIGINT, senderName TEXT, dateSent DATETIME, message TEXT, type INT,senderAvatarId INT );");
			
				}
				else {
					DBConnector
					.execSQL("CREATE TABLE IF NOT EXISTS message_new (msgId BIGINT primary key,  receiverId BIGINT, senderId BIGINT, senderName TEXT, dateSent DATETIME, message TEXT, type INT);");
				}
						
			}

		} catch (SQLiteException sqlEx) {
			sqlEx.printStackTrace();
		}
		return DBConnector;
	}

	/**
	 * Inserts the list from its last index to its first, then trims the news table. It returns
	 * true when a non-empty list was walked, even if every item was skipped, and false for a null
	 * or empty list. Any exception stops the loop at that item, skips the trim and returns false.
	 * A repeated newsId ends the batch this way, through a SQLiteConstraintException, which is a
	 * SQLiteException subclass.
	 */
	public static boolean saveNews(List<NewsInfo> arrayList, Context context) {
			SQLiteStatement mStatement = null;
			try {
				boolean insertSucceeded = false;
				if (arrayList != null && arrayList.size() != 0) {
					DBConnector = openOrCreateDB(context, table_news);
					// Walking backwards, items A, B and C are inserted in the order C, B, A.
					for (int i = arrayList.size() - 1; i >= 0; i--) {

						// Items with an id of 0 are not stored.
						if (arrayList.get(i).getId() != 0) {
							mStatement = DBConnector
									.compileStatement("INSERT INTO news_new(newsId,event,result,eventDate, receiverId, initiatorId, initiatorName, type) Values(?,?,?,?,?,?,?,?)");
							mStatement.bindLong(1, arrayList.get(i)
									.getId());
							mStatement.bindString(2, arrayList.get(i)
									.getTitle());
							mStatement.bindString(3, arrayList.get(i)
									.getDetail());

							mStatement.bindString(4, arrayList.get(i)
									.getTime());
							mStatement.bindLong(5, arrayList.get(i)
									.getReceiverId() );
							
							
							mStatement.bindLong(6, arrayList.get(i).getInitiatorId() );
							mStatement.bindString(7, arrayList.get(i)
									.getInitiatorName());
							mStatement.bindLong(8, arrayList.get(i)
									.getNewstype());
							
							mStatement.execute();
						}

					}
					// Set after the loop however many rows were actually inserted.
					insertSucceeded = true;
					DBConnector.close();
				}
				// Runs even for a null or empty list and reopens the database to count rows. Its
				// exceptions land in the catch blocks below and make the result false.
				checkAndDeleteRecords(context, table_news);
				return insertSucceeded;
			} catch (SQLiteException sqlEx) {
				sqlEx.printStackTrace();
				return false;
			} catch (Exception e) {
				e.printStackTrace();
				return false;
			} finally {
				if (mStatement != null)
					mStatement.close();
				DBConnector.close();
			}

	}
	/**
	 * Works like saveNews but skips items whose id is 0 or whose type is 36, and wraps each step
	 * in its own try. A failed compile skips that item. A failed bind is ignored. A failed insert
	 * is printed and the loop goes on. The result is true for any non-empty list once the loop and
	 * the trim complete.
	 */
	public static boolean saveNewsGw2(List<NewsInfo> arrayList, Context context) {
		SQLiteStatement mStatement = null;
		try {
			boolean insertSucceeded = false;
			if (arrayList != null && arrayList.size() != 0) {
				DBConnector = openOrCreateDB(context, table_news);
				for (int i = arrayList.size() - 1; i >= 0; i--) {

					if (arrayList.get(i).getId() != 0&&arrayList.get(i)
							.getNewstype()!=(36)) {
						try{
						mStatement = DBConnector
								.compileStatement("INSERT INTO news_new(newsId,event,result,eventDate, receiverId, initiatorId, initiatorName, type) Values(?,?,?,?,?,?,?,?)");
						} catch (Exception e) {
							e.printStackTrace();
							continue;
						}
						// a failing bind is ignored and the insert still goes ahead
						try{
						mStatement.bindLong(1, arrayList.get(i)
								.getId());
						} catch (Exception e) {
						}
						try{
						mStatement.bindString(2, arrayList.get(i)
								.getTitle());
						} catch (Exception e) {
						}
						try{
						mStatement.bindString(3, arrayList.get(i)
								.getDetail());
						} catch (Exception e) {
						}
						try{
						mStatement.bindString(4, arrayList.get(i)
								.getTime());
						} catch (Exception e) {
						}
						try{
						mStatement.bindLong(5, arrayList.get(i)
								.getReceiverId() );
						} catch (Exception e) {
						}
						try{
						mStatement.bindLong(6, arrayList.get(i).getInitiatorId() );
						} catch (Exception e) {
						}
						try{
						mStatement.bindString(7, arrayList.get(i)
								.getInitiatorName());
						} catch (Exception e) {
						}
						try{
						mStatement.bindLong(8, arrayList.get(i)
								.getNewstype());
						} catch (Exception e) {
						}
						// For example, if newsId 500 is already stored, its insert fails here and
						// the next item is still tried.
						try{
						mStatement.execute();
						} catch (Exception e) {
							e.printStackTrace();
						}
					}

				}
				insertSucceeded = true;
				DBConnector.close();
			}
			checkAndDeleteRecords(context, table_news);
			return insertSucceeded;
		} catch (SQLiteException sqlEx) {
			sqlEx.printStackTrace();
			return false;
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		} finally {
			if (mStatement != null)
				mStatement.close();
			DBConnector.close();
		}

}


	/**
	 * Inserts messages from last to first with no id filter, then trims the message table. The SQL
	 * text and the number of bound values follow GameState.tempA: eight for the two game ids with
	 * an extra sender column, seven otherwise. Only SQLiteException becomes false. Any other
	 * exception, such as a null sender name passed to bindString, goes through the finally block
	 * to the caller.
	 */
	public static boolean saveMessages(List<MessageInfo> messages,
			Context context) {
		SQLiteStatement mStatement = null;
		try {
			boolean insertSucceeded = false;
			if (messages != null && messages.size() != 0) {

				DBConnector = openOrCreateDB(context, table_message);
				for (int i = messages.size() - 1; i >= 0; i--) {
					String sql = null;
					if ( GameState.tempA.equals(GameIds.nationsAtWarId)){
						sql = "INSERT INTO message_new(msgId, receiverId, senderId, senderName, dateSent, message, type,senderArmyId) Values(?,?,?,?,?,?,?,?)";
					}
					else if ( GameState.tempA.equals(GameIds.fantasyWarriorId)){
						sql = "INSERT INTO message_new(msgId, receiverId, senderId, senderName, dateSent, message, type,senderAvatarId) Values(?,?,?,?,?,?,?,?)";
						
					}
					else {
						sql = "INSERT INTO message_new(msgId, receiverId, senderId, senderName, dateSent, message, type) Values(?,?,?,?,?,?,?)";
					}
					// Compiled once per message, because the SQL is chosen inside the loop.
					mStatement = DBConnector.compileStatement(sql);
					mStatement.bindLong(1, messages.get(i).getId());
					mStatement.bindLong(2, messages.get(i).getReceiverId());
					mStatement.bindLong(3, messages.get(i).getSenderId());
					mStatement.bindString(4, messages.get(i).getSenderName());
					mStatement.bindString(5, messages.get(i).getTime());
					mStatement.bindString(6, messages.get(i).getDetail());
					mStatement.bindLong(7, messages.get(i).getMessagetype());
					// Position 8 exists only in the two eight-value statements above, and each
					// bind is guarded by the same id that chose its statement.
					if ( GameState.tempA.equals(GameIds.nationsAtWarId)){
						mStatement.bindLong(8, messages.get(i).getSenderArmyId());
					}
					if ( GameState.tempA.equals(GameIds.fantasyWarriorId)){
						mStatement.bindLong(8, messages.get(i).getSenderAvatarId());
					}

					mStatement.execute();
					// True once one message is inserted; a failure on a later message still
					// returns false from the catch.
					insertSucceeded = true;
				}
				DBConnector.close();
			}
			checkAndDeleteRecords(context, table_message);
			return insertSucceeded;
		} catch (SQLiteException sqlEx) {
			sqlEx.printStackTrace();
			return false;
		} finally {
			if (mStatement != null)
				mStatement.close();
			DBConnector.close();

		}
	

	}

	/**
	 * Reads every stored news row, for all receivers, in whatever order SQLite returns them.
	 * Values are read as strings and parsed. A NULL id, receiver, initiator or type makes the
	 * parse throw NumberFormatException, which is not a SQLiteException. That exception goes
	 * through the finally block to the caller instead of a partial list being returned.
	 */
	public static List<NewsInfo> getNews(Context context) {
		cursor = null;

		String query = "SELECT * FROM news_new;";
		List<NewsInfo> newss = new ArrayList<NewsInfo>();
		try {
			
			DBConnector = openOrCreateDB(context, table_news);
			// openOrCreateDB has just created the table if needed, so on a fresh database this
			// query returns no rows rather than failing.
			cursor = DBConnector.rawQuery(query, null);
			if (cursor != null) {
				if (cursor.moveToFirst()) {
					do {
						NewsInfo news = new NewsInfo();
						String id = cursor.getString(cursor
								.getColumnIndex("newsId"));
						String title = cursor.getString(cursor
								.getColumnIndex("event"));
						String detail = cursor.getString(cursor
								.getColumnIndex("result"));
						String time = cursor.getString(cursor
								.getColumnIndex("eventDate"));
						
						// The local names differ from the columns. The receiverId column goes to
						// setReceiverId and the initiatorId column goes to setInitiatorId,
						// whatever the variables are called.
						String attackerId = cursor.getString(cursor.getColumnIndex("receiverId"));
						String defenderId = cursor.getString(cursor.getColumnIndex("initiatorId"));
						String defenderName = cursor.getString(cursor.getColumnIndex("initiatorName"));
						String newstype = cursor.getString(cursor.getColumnIndex("type"));
						news.setId(Long.parseLong(id));
						news.setTitle(title);
						news.setDetail(detail);
						news.setReceiverId(Long.parseLong(attackerId));
						news.setInitiatorId(Long.parseLong(defenderId));
						news.setInitiatorName(defenderName);
						news.setnewsType(Integer.parseInt(newstype));
						news.setTime(time);
						newss.add(news);
					} while (cursor.moveToNext());
				}
			}
			

		} catch (SQLiteException sqlEx) {
			sqlEx.printStackTrace();

		} finally {
			if (cursor != null)
				cursor.close();
			DBConnector.close();

		}
		
		return newss;
	}

	/**
	 * Returns up to 30 news rows for receiver GameState.currentGangNew, highest newsId first,
	 * filtered by type. Once the query runs, any exception, including a parse of a NULL column, is
	 * printed and the rows read so far are returned. The query is built before the try block, so a
	 * null GameState.currentGangNew throws straight to the caller.
	 */
	public static List<NewsInfo> getTypeWiseNewsGw2(Context context, int type) {
		cursor = null;

		String query = null;
		// Type 0 gives everything except types 2, 3, 4, 6, 8 and 18, and type 3 gives the group 3,
		// 4, 8 and 18. Any other value, such as 5, matches only rows with type = 5. So type 4
		// returns only type 4 rows, though the type 3 group also contains them.
		if (type == 0) {
			query = "SELECT * FROM news_new WHERE type NOT IN(2,3,4,6,8,18) and receiverId = "+ GameState.currentGangNew.getId()+ " ORDER By newsId Desc LIMIT 30;";
		} else if (type == 3) {
			query = "SELECT * FROM news_new WHERE type IN(3,4,8,18) and receiverId = "+ GameState.currentGangNew.getId()+ "  ORDER By newsId Desc LIMIT 30;";
		} else {
			query = "SELECT * FROM news_new WHERE type = " + type + " and receiverId = "+ GameState.currentGangNew.getId()+ "  ORDER By newsId Desc LIMIT 30;";
		}

		List<NewsInfo> newss = new ArrayList<NewsInfo>();
		try {
			DBConnector = openOrCreateDB(context, table_news);
			cursor = DBConnector
					.rawQuery(query, null);

			if (cursor != null) {
				if (cursor .moveToFirst()) {
					do {
						NewsInfo news = new NewsInfo();
						String id = cursor.getString(cursor
								.getColumnIndex("newsId"));
						String title = cursor.getString(cursor
								.getColumnIndex("event"));
						String detail = cursor.getString(cursor
								.getColumnIndex("result"));
						String time = cursor.getString(cursor
								.getColumnIndex("eventDate"));
						String defenderId = cursor.getString(cursor.getColumnIndex("initiatorId"));
						String attackerId = cursor.getString(cursor.getColumnIndex("receiverId"));
						
						String defenderName = cursor.getString(cursor.getColumnIndex("initiatorName"));
						String newstype = cursor.getString(cursor.getColumnIndex("type"));
						
						news.setId(Long.parseLong(id));
						news.setTitle(title);
						news.setDetail(detail);
						news.setReceiverId(Long.parseLong(attackerId));
						news.setInitiatorId(Long.parseLong(defenderId));
						news.setInitiatorName(defenderName);
						news.setnewsType(Integer.parseInt(newstype));
						news.setTime(time);
						newss.add(news);
					} while (cursor.moveToNext());
				}
			}

		} catch (SQLiteException sqlEx) {
			sqlEx.printStackTrace();
		} catch (Exception ex) {
			ex.printStackTrace();
		} finally {
			if (cursor != null) {
				cursor.close();
			}
			if (DBConnector != null) {
				DBConnector.close();
			}
		}
		return newss;
	}
	/**
	 * Identical to getTypeWiseNewsGw2, with the same type groups and 30-row limit, but rows are
	 * limited to receiver GameState.gangInfo.
	 */
	public static List<NewsInfo> getTypeWiseNews(Context context, int type) {
		cursor = null;

		String query = null;
		if (type == 0) {
			query = "SELECT * FROM news_new WHERE type NOT IN(2,3,4,6,8,18) and receiverId = "+ GameState.gangInfo.getId()+ " ORDER By newsId Desc LIMIT 30;";
		} else if (type == 3) {
			query = "SELECT * FROM news_new WHERE type IN(3,4,8,18) and receiverId = "+ GameState.gangInfo.getId()+ "  ORDER By newsId Desc LIMIT 30;";
		} else {
			query = "SELECT * FROM news_new WHERE type = " + type + " and receiverId = "+ GameState.gangInfo.getId()+ "  ORDER By newsId Desc LIMIT 30;";
		}

		List<NewsInfo> newss = new ArrayList<NewsInfo>();
		try {
			DBConnector = openOrCreateDB(context, table_news);
			cursor = DBConnector
					.rawQuery(query, null);

			if (cursor != null) {
				if (cursor .moveToFirst()) {
					do {
						NewsInfo news = new NewsInfo();
						String id = cursor.getString(cursor
								.getColumnIndex("newsId"));
						String title = cursor.getString(cursor
								.getColumnIndex("event"));
						String detail = cursor.getString(cursor
								.getColumnIndex("result"));
						String time = cursor.getString(cursor
								.getColumnIndex("eventDate"));
						String defenderId = cursor.getString(cursor.getColumnIndex("initiatorId"));
						String attackerId = cursor.getString(cursor.getColumnIndex("receiverId"));
						
						String defenderName = cursor.getString(cursor.getColumnIndex("initiatorName"));
						String newstype = cursor.getString(cursor.getColumnIndex("type"));
						
						news.setId(Long.parseLong(id));
						news.setTitle(title);
						news.setDetail(detail);
						news.setReceiverId(Long.parseLong(attackerId));
						news.setInitiatorId(Long.parseLong(defenderId));
						news.setInitiatorName(defenderName);
						news.setnewsType(Integer.parseInt(newstype));
						news.setTime(time);
						newss.add(news);
					} while (cursor.moveToNext());
				}
			}

		} catch (SQLiteException sqlEx) {
			sqlEx.printStackTrace();
		} catch (Exception ex) {
			ex.printStackTrace();
		} finally {
			if (cursor != null) {
				cursor.close();
			}
			if (DBConnector != null) {
				DBConnector.close();
			}
		}
		return newss;
	}

	/**
	 * Returns all messages addressed to GameState.gangInfo, in table order. Each row is read
	 * inside its own try, so a row with a NULL numeric field is dropped and the rest are still
	 * returned. For the two game ids with an extra column, that column is parsed too, so a NULL
	 * senderArmyId or senderAvatarId drops the whole row.
	 */
	public static List<MessageInfo> getMessages(Context context) {
		
		String query = "SELECT * FROM message_new where receiverId = "+ GameState.gangInfo.getId()+";";
		cursor = null;
		List<MessageInfo> messages = new ArrayList<MessageInfo>();
		try {

			DBConnector = openOrCreateDB(context, table_message);
			cursor = DBConnector.rawQuery(query, null);
			if (cursor != null) {
				if (cursor .moveToFirst()) {
					do {
						try{
							MessageInfo message = new MessageInfo();
							String id = cursor.getString(cursor
									.getColumnIndex("msgId"));
	
							String senderId = cursor.getString(cursor
									.getColumnIndex("senderId"));
							String receiverId = cursor.getString(cursor
									.getColumnIndex("receiverId"));
							String senderName = cursor.getString(cursor
									.getColumnIndex("senderName"));
							String time = cursor.getString(cursor
									.getColumnIndex("dateSent"));
							String detail = cursor.getString(cursor
									.getColumnIndex("message"));
							String messagetype= cursor.getString(cursor
									.getColumnIndex("type"));
							message.setId(Long.parseLong(id));
							message.setReceiverId(Long.parseLong(receiverId));
							message.setSenderId(Long.parseLong(senderId));

							message.setSenderName(senderName);
							message.setDetail(detail);
							message.setTime(time);
							message.setMessageType(Integer.parseInt(messagetype));
							// The extra column is read only for the game id it was created for in
							// openOrCreateDB.
							if (GameState.tempA.equals(GameIds.nationsAtWarId))
							{
								String senderArmyId= cursor.getString(cursor
										.getColumnIndex("senderArmyId"));
								message.setSenderArmyId(Integer.parseInt(senderArmyId));
							}
							else if (GameState.tempA.equals(GameIds.fantasyWarriorId))
							{
								String senderAvatarId= cursor.getString(cursor
										.getColumnIndex("senderAvatarId"));
								message.setSenderAvatarId(Integer.parseInt(senderAvatarId));
							}
							messages.add(message);
						}catch(Exception e)
						{
							// rows that cannot be read are skipped
						}
					} while (cursor.moveToNext());
				}
			}

		} catch (SQLiteException sqlEx) {
			sqlEx.printStackTrace();
		} catch (Exception ex) {
			ex.printStackTrace();
		} finally {

			if (cursor != null) {
				cursor.close();
			}
			if (DBConnector != null) {
				DBConnector.close();
			}
		}
		return messages;

	}

	/**
	 * Deletes the row with the given msgId from the named table. The same name goes to
	 * openOrCreateDB, so passing message_new creates that table if it is absent. The WHERE uses
	 * msgId, which only the message table has. On news_new the statement raises a SQLiteException,
	 * which is printed and otherwise ignored.
	 */
	public static void deleteMessage(Context context, String table, long msgId) {

		String query = "DELETE FROM " + table + " WHERE msgId = "
				+ msgId + ";";

		try {
			DBConnector = openOrCreateDB(context, table);
			DBConnector.execSQL(query);

		} catch (SQLiteException sqlEx) {
			sqlEx.printStackTrace();
		} finally {
			DBConnector.close();

		}
	}

	/**
	 * Returns the largest value of field among rows for receiver GameState.currentGangNew, or 0
	 * when there are none. MAX over no rows still yields one row holding NULL, so the cursor
	 * moves, getString returns null and the default 0 stays.
	 */
	public static long getLastRecordIdGW2(Context context, String table,
			String field) {

		long lastInsertedId;

		lastInsertedId = 0;

		// The alias gives the result column the same name as field, e.g. MAX(newsId) AS newsId, so
		// getColumnIndex(field) finds it. The table must have a receiverId column, which both
		// tables do.
		String query = "SELECT MAX(" + field + ") AS " + field + " FROM "
				+ table + " where receiverId = "+ GameState.currentGangNew.getId()+";";

		cursor = null;
		try {

			DBConnector = openOrCreateDB(context, table);
			cursor = DBConnector.rawQuery(query, null);

			// get the last inserted record
			if (cursor != null) {
				if (cursor .moveToLast()) {

					String id = cursor.getString(cursor
							.getColumnIndex(field));
					if (id != null)
						lastInsertedId = Long.parseLong(id);

				}

			}

		} catch (SQLiteException sqlEx) {
			sqlEx.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();

		} finally {
			if (cursor != null)
				cursor.close();
			DBConnector.close();

		}
		return lastInsertedId;
	}
	/**
	 * Works like getLastRecordIdGW2 but keyed on GameState.gangInfo. An empty table, or no rows
	 * for that receiver, gives 0.
	 */
	public static long getLastRecordId(Context context, String table,
			String field) {

		long lastInsertedId;

		lastInsertedId = 0;

		String query = "SELECT MAX(" + field + ") AS " + field + " FROM "
				+ table + " where receiverId = "+ GameState.gangInfo.getId()+";";

		cursor = null;
		try {

			DBConnector = openOrCreateDB(context, table);
			cursor = DBConnector.rawQuery(query, null);

			// get the last inserted record
			if (cursor != null) {
				if (cursor.moveToLast()) {

					String id = cursor.getString(cursor
							.getColumnIndex(field));
					if (id != null)
						lastInsertedId = Long.parseLong(id);

				}

			}

		} catch (SQLiteException sqlEx) {
			sqlEx.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();

		} finally {
			if (cursor != null)
				cursor.close();
			DBConnector.close();

		}
		return lastInsertedId;
	}

	/**
	 * Counts the rows in table and, above 100, deletes the excess so that 100 remain. Nothing here
	 * catches exceptions, so a failure travels to the calling save method, whose catch blocks
	 * decide what it returns.
	 */
	private static void checkAndDeleteRecords(Context context, String table) {

		long noOfRecords = 0;

		// get number of records
		DBConnector = openOrCreateDB(context, table);

		String query = "SELECT COUNT (*) AS no_of_records FROM " + table + ";";
		cursor = DBConnector.rawQuery(query, null);

		String no_of_records = "";
		if (cursor != null) {
			if (cursor.moveToFirst()) {
				no_of_records = cursor.getString(cursor
						.getColumnIndex("no_of_records"));
			}
		}

		// COUNT always yields one numeric row, so an empty table parses as 0 and nothing is
		// deleted.
		noOfRecords = Integer.parseInt(no_of_records);

		// For example, 130 rows leaves noOfRecords at 30, and the DELETE removes the 30 ids the
		// subquery lists first, leaving 100.
		if (noOfRecords > 100) {
			noOfRecords -= 100;

			// delete the oldest records, keyed by the table's id column
			String idColumn = table.equals(table_message) ? "msgId" : "newsId";

			query = "DELETE FROM " + table + " WHERE " + idColumn + " IN(SELECT " + idColumn + " FROM "
					+ table + " LIMIT " + noOfRecords + ");";

			DBConnector.execSQL(query);

		}
		cursor.close();
		DBConnector.close();
	}

	/**
	 * Drops both tables, losing all stored news and messages. Each table is opened through
	 * openOrCreateDB first, which creates it if absent, so the plain DROP TABLE always finds a
	 * table. The next save or read recreates an empty table the same way.
	 */
	public static void resetDB(Context context) {

		try {
			DBConnector = openOrCreateDB(context, table_news);
			DBConnector.execSQL("DROP TABLE " + table_news + ";");
			DBConnector.close();
			// If dropping the news table fails, the catch skips this step and the message table is
			// kept.
			DBConnector = openOrCreateDB(context, table_message);
			DBConnector.execSQL("DROP TABLE " + table_message + ";");
		} catch (SQLiteException sqlEx) {
			sqlEx.printStackTrace();
		} finally {
			DBConnector.close();
		}

	}
	
}
