/*
 * Records one ECG measurement to disk under a directory named by its uuid. The constructor opens
 * the raw ECG, sport and abnormal files, truncating any earlier ones, writes a header to the ECG
 * file first, and only then takes a FileChannel from each stream. The write methods then append
 * bytes through those channels and force them to storage after each call, the description is saved
 * as XML on demand, and close forces and closes what is open. removeFileHead is a static helper
 * that copies a finished ECG file without its header.
 */
package com.brimedex.minttismct.common.storage;

import android.util.Log;

import com.brimedex.minttismct.common.AppContext;
import com.brimedex.minttismct.common.bean.EcgType;
import com.brimedex.minttismct.common.storage.description.DescriptionFile;
import com.brimedex.minttismct.common.storage.description.XmlUtils;
import com.brimedex.minttismct.common.utils.ArrayUtils;
import com.brimedex.minttismct.common.utils.TimeUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;

public class EcgStorage {
    static {
        // Runs once when the class loads so the storage root exists before any path under it is
        // used; a failure is only printed.
        try {
            File file = new File(FileConfig.PROGRAM_ROOT_PATH);
            if (!file.exists()) file.mkdirs();
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    private EcgType ecgType;

    private String uuid;

    /**
     * Either may be null; addHead then uses the current time or the app's user.username property.
     */
    private String measureTime;
    private String userName;

    /**
     * Gives each uuid its own directory under the data root, with a trailing slash so file names
     * can be appended.
     */
    private String getStorePath(String uuid) {
        return FileConfig.PROGRAM_DATA_ROOT_PATH + "/" + uuid + "/";
    }

    private final String mPath;

    private final String mEcgFilePath;

    public String getEcgFilePath() {
        return mEcgFilePath;
    }

    private FileOutputStream outStreamEcgData = null;
    private FileOutputStream outStreamSport = null;
    private FileOutputStream outStreamAbn = null;
    private FileChannel outChannelEcgData = null;
    private FileChannel outChannelSport = null;
    private FileChannel outChannelAbn = null;
    private FileOutputStream descOutputStream = null;

    public EcgStorage(String uuid, EcgType ecgType, String measureTime, String username) throws Exception {
        this.uuid = uuid;
        this.mPath = getStorePath(uuid);
        this.ecgType = ecgType;
        this.measureTime = measureTime;
        this.userName = username;

        this.mEcgFilePath = mPath + FileConfig.ECG_DATA_NAME_SUFFIX;
        String sportFilePath = mPath + FileConfig.SPORT_NAME_SUFFIX;
        String abnormalFilePath = mPath + FileConfig.ABNORMAL_NAME_SUFFIX;

        // The header goes in right after the ECG stream opens and before any sample, so samples
        // start at the offset held in the header's first two bytes.
        outStreamEcgData = createNewFile(mEcgFilePath);
        addHead();
        outStreamSport = createNewFile(sportFilePath);
        outStreamAbn = createNewFile(abnormalFilePath);

        // Each channel starts at its stream's current position, so ECG channel writes follow the
        // header bytes.
        outChannelEcgData = outStreamEcgData.getChannel();
        outChannelSport = outStreamSport.getChannel();
        outChannelAbn = outStreamAbn.getChannel();
    }

    public EcgStorage(String uuid, EcgType ecgType) throws Exception {
        this(uuid, ecgType, null, null);
    }


    /**
     * Only creates missing parent directories; an existing file is kept here but truncated by the
     * new stream, since it is not opened in append mode.
     */
    private FileOutputStream createNewFile(String path) throws Exception {
        File f = new File(path);
        if (f.exists()) {
        } else {
            File fileParent = new File(f.getParent());
            if (fileParent.exists() == false) {
                fileParent.mkdirs();
            }

        }
        return new FileOutputStream(path);
    }


    /**
     * Wraps the bytes in a buffer, flips it for reading and loops because one channel write may
     * take fewer bytes than remain.
     */
    private void write(FileChannel stream, byte[] data) throws IOException {
        ByteBuffer byteBuffer = ByteBuffer.allocate(data.length);
        byteBuffer.clear();
        byteBuffer.put(data);
        //第二步写模式切换到读模式
        byteBuffer.flip();
        while (byteBuffer.hasRemaining()) {
            stream.write(byteBuffer);
        }
        // Flushes content and metadata to storage on every call, so each write has reached the
        // device when it returns.
        stream.force(true);
    }

    /**
     * Writes only the first len bytes of data; a len above data.length makes arraycopy throw
     * IndexOutOfBoundsException, which the IOException catch in writeEcgData does not handle.
     */
    private void write(FileChannel stream, byte[] data, int len) throws IOException {

        byte[] bytes = new byte[len];
        System.arraycopy(data, 0, bytes, 0, len);

        ByteBuffer byteBuffer = ByteBuffer.allocate(bytes.length);
        byteBuffer.clear();
        byteBuffer.put(bytes);
        //第二步写模式切换到读模式
        byteBuffer.flip();
        while (byteBuffer.hasRemaining()) {
            stream.write(byteBuffer);
        }
        stream.force(true);
    }

    /**
     * Stores one sport value as two bytes; unlike the ECG writers, failures are printed and not
     * reported to the caller.
     */
    public void writeSport(short sport) {
        if (outStreamSport == null) return;
        byte[] data = MathUtils.short2bytes(sport, true);
        try {
            write(outChannelSport, data);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns false once close has nulled the channel, so writes after close are refused.
     */
    public boolean writeEcgData(byte[] data) {
        if (outStreamEcgData == null || outChannelEcgData == null) {
            return false;
        }
        try {
            // An IOException is printed and reported by returning false.
            write(outChannelEcgData, data);
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

    public boolean writeEcgData(byte[] data, int len) {
        if (outStreamEcgData == null || outChannelEcgData == null) {
            return false;
        }
        try {
            write(outChannelEcgData, data, len);
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }


    /**
     * Appends an abnormal-event record as given; returns false after close or on an I/O failure.
     */
    public boolean writeAbnormalData(byte[] data) {
        if (outChannelAbn == null || outStreamEcgData == null) {
            return false;
        }
        try {
            write(outChannelAbn, data);
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

    /**
     * Saves the description as XML to config.xml in the uuid directory, replacing any earlier one;
     * the stream is kept open until close.
     */
    public void write(DescriptionFile descriptionFile) {
        try {
            descOutputStream = createNewFile(mPath + FileConfig.CONFIG_NAME + FileConfig.CONFIG_SUFFIX);
            XmlUtils.save(descriptionFile, descOutputStream);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /***
     * 在ecg文件中添加文件头
     */
    public void addHead() {
        String username;
        if (userName == null) {
            username = AppContext.getInstance().getProperty("user.username");
        } else {
            username = this.userName;
        }
        String time;
        if (measureTime == null) {
            time = TimeUtils.getStartTime(System.currentTimeMillis());
        } else {
            time = measureTime;
        }
        short ecgType = getEcgType();
        try {
            byte[] usernameByte = username.getBytes("GB2312");
            Log.d("EcgStorage", "长度：" + usernameByte.length);
            // The stored length is 56 plus the name's byte count, which equals the real header
            // size only when uuid and time together encode to 52 bytes; a 6-byte name gives 62.
            int length = 56 + usernameByte.length;
            // The cast keeps the low 16 bits; removeFileHead reads this value back as the seek
            // offset to the first sample.
            short shortLength = (short) length;
            byte[] uuidByte = this.uuid.getBytes("GB2312");
            byte[] timeByte = time.getBytes("GB2312");
            // These writes go through the stream, not the channel, and are not forced; an
            // exception is rethrown so the constructor does not succeed with a partial header.
            outStreamEcgData.write(shortToByteArray(shortLength));
            outStreamEcgData.write(uuidByte);
            outStreamEcgData.write(shortToByteArray(ecgType));
            outStreamEcgData.write(timeByte);
            outStreamEcgData.write(usernameByte);
        } catch (Exception e) {
            e.printStackTrace();
            throw new IllegalStateException("ECG header write failed", e);
        }
        Log.d("EcgStorage添加了头文件", mPath + FileConfig.ECG_DATA_NAME_SUFFIX);
    }

    /**
     * Copies everything after the header of file into raw_data_no_head.ecg in the uuid directory,
     * deleting any earlier copy, and returns its path, or null if any step throws.
     */
    public static String removeFileHead(File file, String uuid) {
        String destPath = FileConfig.PROGRAM_DATA_ROOT_PATH + "/" + uuid + "/" + FileConfig.ECG_DATA_NAME_SUFFIX_NO_HEAD;
        FileOutputStream fileOutputStream = null;
        RandomAccessFile randomAccessFile = null;
        try {
            File destFile = new File(destPath);
            if (!destFile.getParentFile().exists()) {
                destFile.getParentFile().mkdirs();
            }
            if (destFile.exists()) {
                destFile.delete();
            }
            destFile.createNewFile();
            fileOutputStream = new FileOutputStream(destFile);
            randomAccessFile = new RandomAccessFile(file, "r");
            // 文件头前两个字节为头长度
            byte[] startPointBuffer = new byte[2];
            randomAccessFile.read(startPointBuffer, 0, 2);
            // The header stores this length low byte first, so bytes2Short has to decode that
            // order for the seek to land on the first sample.
            int startPoint = ArrayUtils.bytes2Short(startPointBuffer);
            randomAccessFile.seek(startPoint);

            byte[] buffer = new byte[1024];
            int len = 0;
            // Copies 1 KB at a time until read returns -1 at end of file.
            while ((len = randomAccessFile.read(buffer, 0, buffer.length)) != -1) {
                fileOutputStream.write(buffer, 0, len);
            }
            return destPath;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            try {
                if (null != fileOutputStream) {
                    fileOutputStream.close();
                }
                if (null != randomAccessFile) {
                    randomAccessFile.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * Maps the ECG type to its sample rate in Hz for the header; any type not listed is stored as
     * 500.
     */
    private short getEcgType() {
        int ecgTypeValue;
        switch (ecgType) {
            case ECG_TYPE_125_HZ:
                ecgTypeValue = 125;
                break;
            case ECG_TYPE_250_HZ:
                ecgTypeValue = 250;
                break;
            case ECG_TYPE_MINTTI_ECG:
                ecgTypeValue = 200;
                break;
            default:
                ecgTypeValue = 500;
        }
        return (short) ecgTypeValue;
    }

    /**
     * Low byte first: 250 (0x00FA) becomes {0xFA, 0x00}.
     */
    private byte[] shortToByteArray(short parameter) {
        byte[] bytes = new byte[2];
        bytes[0] = (byte) (parameter & 0xff);
        bytes[1] = (byte) (parameter >>> 8 & 0xff);
        return bytes;
    }

    /**
     * Each resource closes in its own try so one failure does not stop the rest; channels are
     * forced first and then nulled, which makes writeEcgData and writeAbnormalData return false
     * afterwards.
     */
    public void close() {
        try {
            if (outChannelEcgData != null) {
                outChannelEcgData.force(true);
                outChannelEcgData.close();
                outChannelEcgData = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            if (outChannelSport != null) {
                outChannelSport.force(true);
                outChannelSport.close();
                outChannelSport = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            if (descOutputStream != null) {
                descOutputStream.close();
                descOutputStream = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (outChannelAbn != null) {
            try {
                outChannelAbn.force(true);
                outChannelAbn.close();
                outChannelAbn = null;
            } catch (IOException e) {
                e.printStackTrace();
            }
        }


    }
}
