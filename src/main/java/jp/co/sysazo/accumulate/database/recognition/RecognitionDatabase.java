package jp.co.sysazo.accumulate.database.recognition;

import android.content.Context;

import app.recognition.RecognitionRoomData;

import i1.u_2;
import i1.v_2;

import java.util.Date;

import recognition.RecognitionDao;

/**
 * Room database holding the recognised activities; RecognitionDatabase_Impl builds it.
 */
public abstract class RecognitionDatabase extends v_2 {

    private static volatile RecognitionDatabase instance;

    public abstract RecognitionDao getRecognitionDao();

    /**
     * The "ami-recognition" database, built on the first call; later calls ignore their context.
     */
    public static synchronized RecognitionDatabase get(Context context) {
        if (instance == null) {
            instance = u_2.a(context, RecognitionDatabase.class, "ami-recognition").d();
        }
        return instance;
    }

    /**
     * Stores one recognised activity. A transition event carries no confidence, so it is stored
     * as certain (100).
     */
    public void record(int type, Date time) {
        getRecognitionDao().insert(new RecognitionRoomData(0, time, type, 100));
    }
}
