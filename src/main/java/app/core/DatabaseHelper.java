/*
 * Serves an SQLite database that ships prepackaged as an app asset and reads and writes videos,
 * characters, quiz questions and a test value in it. openDatabase copies the asset into place the
 * first time, or again after onUpgrade has flagged an older file, and then stores the open handle
 * in the shared database field. Every query method uses that field, so openDatabase must run
 * before them and close ends access. Each method catches its own exceptions and logs them, then
 * returns null, an empty list or a default object.
 */
package app.core;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import logging.Logger;
import util.StringCipher;

import com.jalvarix.mahabharat.hd.data.CharacterData;
import com.jalvarix.mahabharat.hd.data.QuestionAnswerData;
import com.jalvarix.mahabharat.hd.data.VideoData;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Locale;

/**
 * Version 2 passed to the superclass is what makes onUpgrade run for a file whose stored version
 * is lower.
 */
public final class DatabaseHelper extends SQLiteOpenHelper {
    /**
     * Holds the handle from openDatabase, and close sets it back to null.
     */
    public SQLiteDatabase database;

    /**
     * Receives the asset copy, and is replaced by the helper's own path once the helper has
     * created the file.
     */
    public String dbPath;

    public final Context context;
    public static final String TAG = DatabaseHelper.class.getSimpleName();
    /**
     * onUpgrade sets this during getWritableDatabase, and openDatabase reads it straight after
     * that call.
     */
    public boolean recreateDb = false;

    /**
     * Asks the context for the standard database location, and if that throws, builds a path from
     * the files directory's parent and the package name.
     */
    public DatabaseHelper(Context context) {
        super(context, "mahabharat.db3", null, 2);
        this.context = context;

        dbPath = "";
        new SimpleDateFormat("yyyy-MM-dd hh:mm:ss", Locale.getDefault());
            String path;
            try {
                path = context.getDatabasePath("mahabharat.db3").toString();
            } catch (Exception e) {
                path = this.context.getFilesDir().getParent() + this.context.getPackageName() + "/databases/mahabharat.db3";
            }
            dbPath = path;
        }

    /**
     * Overwrites whatever is at dbPath with the bundled asset, 2048 bytes at a time; errors are
     * logged and not rethrown.
     */
    public void copyDatabase() {
        // Both streams are closed when the try ends, also after a read or write error.
        try (InputStream inputStream = context.getAssets().open("database/mahabharat.db3");
             OutputStream outputStream = new FileOutputStream(dbPath)) {
            //transfer bytes from the input file to the output file
            byte[] buffer = new byte[2048];
            int length;
            // read returns -1 at end of stream, which ends the loop.
            while ((length = inputStream.read(buffer)) > 0) {
                outputStream.write(buffer, 0, length);
            }

            outputStream.flush();
        } catch (Exception e) {
            e.printStackTrace();
            Logger.error(TAG, "[copyDataBase]: " + e);
        }
    }

    /**
     * Commits the transaction in progress on the handle, so a transaction begun on it must be
     * open; otherwise the exception is only logged.
     */
    public void endTransaction() {
        try {
            database.setTransactionSuccessful();
            database.endTransaction();
        } catch (Exception e) {
            e.printStackTrace();
            Logger.error(TAG, "[endTransaction]: " + e);
        }
    }

    /**
     * Left empty because the schema and data come from the copied asset, which overwrites the file
     * created here.
     */
    @Override
    public final void onCreate(SQLiteDatabase sqLiteDatabase) {
    }

    @Override
    public final void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {
        // the bundled copy replaces the old database on the next open
        recreateDb = true;
    }

    /**
     * Calls itself once more after deleting the file, and that second call finds no file and
     * copies the asset again.
     */
    public void openDatabase() {
        try {
            File fileDb;
            fileDb = new File(dbPath);
            // A missing file means first run, so the asset has to be put in place.
            if (!fileDb.exists()) {
                // Creating the database through the helper first makes the databases directory
                // exist and gives the exact path to copy to.
                database = getWritableDatabase();
                if (database != null) {
                    dbPath = database.getPath();
                    // Closed before copying so that no open connection sits on the file while it
                    // is overwritten.
                    if (database.isOpen()) database.close();
                    //copy database
                    copyDatabase();
                }

            }
            // Cleared just before opening so that only an upgrade during this open leads to
            // recreating the file.
            recreateDb = false;
            database = getWritableDatabase();
            if (recreateDb) {
                context.deleteDatabase("mahabharat.db3");
                openDatabase();
            }
        } catch (Exception e) {
            e.printStackTrace();
            Logger.error(TAG, "[error in open db]: " + e);
        }
    }

    /**
     * Closes only the handle in the field and sets it to null, so isOpen reports false afterwards.
     */
    @Override
    public void close() {
        if (database != null) {
            if (database.isOpen()) {
                database.close();
                database.releaseReference();
                database = null;
            }
        }
    }

    public boolean isOpen() {
        boolean isOpenRequest = false;
        if (database != null) {
            if (database.isOpen()) isOpenRequest = true;
        }
        return isOpenRequest;
    }

    /**
     * Upserts row id 1: the update changes the existing row, and if no row matched (0 returned) a
     * new one is inserted.
     */
    public void insertTestData(String value) {
        try {
            ContentValues contentValues = new ContentValues();
            contentValues.put("id", 1);
            contentValues.put("value", value);
            int total = database.update("tbl_test", contentValues, "id = ?", new String[]{"1"});
            if (total <= 0) {
                database.insert("tbl_test", null, contentValues);
            }
        } catch (Exception e) {
            e.printStackTrace();
            Logger.error(TAG, "[insertTestData]: " + e);
        }
    }

    /**
     * Returns the value of row id 1, or null when the row is absent or the query fails; the
     * finally block closes the cursor on the early return as well.
     */
    public String getTestData() {
        String response = null;
        Cursor c = null;
        try {
            c = database.query("tbl_test", new String[]{"value"}, "id = ?", new String[]{"1"}, null, null, null);
            if (c != null && c.getCount() > 0) {
                c.moveToFirst();
                response = c.getString(0);
                return response;
            }

        } catch (Exception e) {
            e.printStackTrace();
            Logger.error(TAG, "[getTestData]: " + e);
        } finally {
            if (c != null) {
                c.close();

            }
        }
        return response;
    }

    /**
     * Same update-then-insert pattern as insertTestData, keyed by episodeNo, so saving an episode
     * twice leaves one row.
     */
    public void insertVideoData(VideoData videoData) {
        try {
            ContentValues contentValues = new ContentValues();
            contentValues.put("episodeNo", videoData.getEpisodeNo());
            contentValues.put("title", videoData.getTitle());
            contentValues.put("videoId", videoData.getVideoId());
            contentValues.put("thumbUrl", videoData.getThumbUrl());
            contentValues.put("duration", videoData.getDuration());
            int total = database.update("tbl_videos", contentValues, "episodeNo = ?", new String[]{String.valueOf(videoData.getEpisodeNo())});
            if (total <= 0) {
                database.insert("tbl_videos", null, contentValues);
            }
        } catch (Exception e) {
            e.printStackTrace();
            Logger.error(TAG, "[insertVideoData]: " + e);
        }
    }

    /**
     * The list exists before the query runs, so the caller gets an empty list instead of null when
     * the table is empty or the query fails.
     */
    public ArrayList<VideoData> getVideoList() {
        final ArrayList<VideoData> videoDataArrayList = new ArrayList<>();
        Cursor c = null;
        try {
            // A null projection returns all columns in table order; the reads below rely on
            // episodeNo, title, videoId, thumbUrl, duration at indexes 0 to 4.
            c = database.query("tbl_videos", null, null, null, null, null, "episodeNo");
            if (c != null && c.getCount() > 0) {
                final int total = c.getCount();
                for (int i = 0; i < total; i++) {
                    c.moveToPosition(i);
                    final VideoData videoData = new VideoData();
                    videoData.setEpisodeNo(c.getInt(0));
                    String title = c.getString(1);
                    videoData.setTitle(title);
                    String videoId = c.getString(2);
                    videoData.setVideoId(videoId);
                    String thumbUrl = c.getString(3);
                    videoData.setThumbUrl(thumbUrl);
                    videoData.setDuration(c.getInt(4));

                    videoDataArrayList.add(videoData);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            Logger.error(TAG, "[getVideoList]: " + e);
        } finally {
            if (c != null) c.close();
        }
        return videoDataArrayList;
    }

    /**
     * Returns a CharacterData with default fields if no row has this id or the query fails; only
     * the description is stored encrypted and needs the key.
     */
    public CharacterData getCharacter(int id, String key) {
        CharacterData characterData = new CharacterData();
        Cursor c = null;
        try {

            c = database.query("tbl_characters", new String[]{"id", "name", "description"}, "id = ?", new String[]{String.valueOf(id)}, null, null, null);

            if (c != null && c.getCount() > 0) {
                c.moveToFirst();
                characterData.setCharacterId(c.getInt(0));
                String name = c.getString(1);
                characterData.setName(name);
                String description = c.getString(2);
                //decrypt
                String finalDescription = StringCipher.decrypt(description,key);
                characterData.setDescription(finalDescription);
            }

        } catch (Exception e) {
            e.printStackTrace();
            Logger.error(TAG, "[getCharacterDetails]: " + e);
        } finally {
            if (c != null) c.close();

        }
        return characterData;
    }


    /**
     * Picks up to ten random questions, decrypts each with the key and gives it its answers in
     * shuffled order.
     */
    public ArrayList<QuestionAnswerData> getQuestionAnswerList(String key) {
        final ArrayList<QuestionAnswerData> queAnsArrayList = new ArrayList<>();
        Cursor c = null;
        try {
            // The limit "0,10" means offset 0 and at most 10 rows, while RANDOM() gives a new
            // selection on each call.
            c = database.query("tbl_questions", null, null, null, null, null, "RANDOM()", "0,10");
            if (c != null && c.getCount() > 0) {
                final int total = c.getCount();
                for (int i = 0; i < total; i++) {
                    c.moveToPosition(i);

                    final QuestionAnswerData questionAnswerData = new QuestionAnswerData();
                    // Column 0 holds the question id and column 1 the encrypted question text.
                    questionAnswerData.setId(c.getInt(0));

                    String question = c.getString(1);
                    //decrypt
                    question = StringCipher.decrypt(question,key);
                    questionAnswerData.setQuestion(question);
                    //answer

                    Cursor c2 = database.query("tbl_answers", null, "questionId = ?", new String[]{String.valueOf(questionAnswerData.getId())}, null, null, "RANDOM()");
                    // The answer query above also sorts by RANDOM(), so the answer order differs
                    // from call to call.
                    ArrayList<String> answerList = new ArrayList<>();
                    if (c2 != null && c2.getCount() > 0) {
                        int total2 = c2.getCount();
                        for (int j = 0; j < total2; j++) {
                            c2.moveToPosition(j);
                            answerList.add(c2.getString(2));
                            // The correct index is the position in the shuffled list: answers
                            // returned as B, A(flag 1), C give answerList [B, A, C] and a correct
                            // answer of 1; if no row has flag 1, the correct answer is never set.
                            if (c2.getInt(3) == 1) {
                                questionAnswerData.setCorrectAnswer(j);
                            }
                        }
                        // Set only when answers exist, so a question without answers keeps
                        // whatever default answer list QuestionAnswerData has.
                        questionAnswerData.setAnswerList(answerList);
                    }
                    if (c2 != null) c2.close();

                    queAnsArrayList.add(questionAnswerData);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            Logger.error(TAG, "[getQueAnsList]: " + e);
        } finally {
            if (c != null) c.close();

        }
        return queAnsArrayList;
    }
}
