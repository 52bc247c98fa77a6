package jp.co.sysazo.accumulate.database.recognition;

import i1.v_2;

import recognition.RecognitionDao;

/**
 * Room database holding the recognised activities; RecognitionDatabase_Impl builds it.
 */
public abstract class RecognitionDatabase extends v_2 {

    public abstract RecognitionDao getRecognitionDao();
}
