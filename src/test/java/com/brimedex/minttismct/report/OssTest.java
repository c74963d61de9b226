/*
 * Exercises the OSS upload path against the backend's bucket folder. The test deletes a fixed
 * object, presses the patient-info upload button and waits for the file to appear. It then presses
 * query, whose answer leads to the same file being written again. Finally it calls
 * OSSUtil.uploadFile directly, using the constructor that takes an upload view.
 */
package com.brimedex.minttismct.report;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.brimedex.minttismct.R;
import com.brimedex.minttismct.common.oss.OSSUtil;
import com.brimedex.minttismct.osstest.OssActivity;

import java.io.File;

import org.junit.Test;

public class OssTest extends ReportTestBase {

    @Test
    public void patientInfoThenFileUploadAndQueryThenUploadAgain() {
        File object = new File(backend.folder(), "oss/xdsj/apps/nap/singleBluetoothEcg/080494cf-20bb-4710-baa2-528877f912e2.ecg");
        // Deleting the object first lets the await below detect the upload by the file's
        // existence.
        object.delete();
        OssActivity screen = launch(OssActivity.class);
        click(screen, R.id.btUpLoadInfo);
        await("file on the bucket", object::isFile);
        assertEquals(5000, object.length());

        // the partner host now analyses that file; its answer leads to the same upload
        object.setLastModified(0);
        click(screen, R.id.btQueryInfo);
        await("uploaded again", () -> object.lastModified() > 0);
        // No failed_upload_patient_information toast may be left after the query.
        assertNotEquals(string(R.string.failed_upload_patient_information), toast());

        // the upload-view constructor sets up the same client
        object.delete();
        // Both callbacks are empty; the test checks only that the object exists afterwards.
        new OSSUtil(new OSSUtil.AliyunUploadView() {
            public void UploadSuccess(String url) {}

            public void Uploaddefeated(String message) {}
        }).uploadFile(new File(backend.folder(), "state.json").getPath(), "080494cf-20bb-4710-baa2-528877f912e2", null);
        assertTrue(object.isFile());
    }
}
