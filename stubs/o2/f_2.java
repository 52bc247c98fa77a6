// Stand-in for the AWS Kinesis Firehose recorder (not served): c = saveRecord keeps a record of a delivery stream in its folder, e = submitAllRecords hands the saved records on, here to the log, as there is no Firehose to reach.
package o2;

import android.util.Log;

import com.amazonaws.auth.AWSCredentialsProvider;
import com.amazonaws.regions.Regions;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.UncheckedIOException;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

public class f_2 {
    private static final String TAG = "FirehoseRecorder";
    private static final String SUFFIX = ".records";

    private final File directory;
    private final Regions region;
    /**
     * Never read here; the real recorder signs its Firehose requests with these credentials.
     */
    private final AWSCredentialsProvider credentialsProvider;

    public f_2(File directory, Regions region, AWSCredentialsProvider credentialsProvider) {
        this.directory = directory;
        this.region = region;
        this.credentialsProvider = credentialsProvider;
    }

    public synchronized void c(String record, String streamName) {
        File file = new File(directory, streamName + SUFFIX);
        try (Writer out = new OutputStreamWriter(new FileOutputStream(file, true), StandardCharsets.UTF_8)) {
            // Newlines become spaces so that one file line holds one record; the real recorder
            // keeps a record's data unchanged.
            out.write(record.replace('\n', ' '));
            out.write('\n');
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public synchronized void e() {
        File[] files = directory.listFiles((dir, name) -> name.endsWith(SUFFIX));
        if (files == null) {
            return;
        }
        for (File file : files) {
            String stream = file.getName().substring(0, file.getName().length() - SUFFIX.length());
            try {
                for (String record : Files.readAllLines(file.toPath(), StandardCharsets.UTF_8)) {
                    Log.i(TAG, region.getName() + "/" + stream + ": " + record);
                }
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
            file.delete();
        }
    }
}
