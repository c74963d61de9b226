/*
 * Loads the results of one ECG analysis from a folder under FileConfig.PROGRAM_DATA_ROOT_PATH. The
 * constructor reads the motion, beat-type, arrhythmia-period, typical-waveform and
 * wave-characteristic files into public fields in a single pass, then closes them. Only the
 * filtered sample file stays open, so ecgLength, refreshData, getRefreshDataByte,
 * getRefreshDataShort and seekTo can read it later until closeEcg is called. readBeat must run
 * before readWaves, because every wave record takes its beat type from beatTypes at the same
 * index.
 */
package com.brimedex.minttismct.report.landecg;

import android.util.SparseArray;

import com.brimedex.minttismct.common.storage.FileConfig;
import com.brimedex.minttismct.common.storage.MathUtils;
import com.brimedex.minttismct.report.landecg.bean.ArrWave;
import com.brimedex.minttismct.report.landecg.bean.ItemArrWave;
import com.brimedex.minttismct.report.landecg.bean.TypicalEcg;
import com.brimedex.minttismct.report.landecg.bean.WaveChars;

import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.List;

public class ECGResultFile {

    private static final String TAG = "ECGResultFile";

    private RandomAccessFile mFileData;
    private RandomAccessFile mFileSport;
    private RandomAccessFile mFileWave;
    private RandomAccessFile mFileBeat;
    private RandomAccessFile mFileArr;
    private RandomAccessFile mFileTypical;
    /**
     * Bytes per stored sample: sample n starts at byte offset n * 2 in filt_data.ecg.
     */
    byte bytePoint = 2;

    /**
     * Set by readWaves to the number of beats averaged into each entry of hrtDatas.
     */
    public int hrtTrends = 1;//心率趋势因子，表示多少个心率是一个趋势值
    public short[] sports = new short[]{};
    public byte[] beatTypes = new byte[]{};

    public SparseArray<WaveChars> waveCharses = new SparseArray<>();

    public List<Short> hrtDatas = new ArrayList<>();

    /**
     * Size in bytes of one record in wave_chars.ann.
     */
    private int WaveCharseBackSize = 32;

    public SparseArray<ArrWave> arrWaves = new SparseArray<ArrWave>();

    public SparseArray<List<ItemArrWave>> typicalWaves = new SparseArray<List<ItemArrWave>>();

    /**
     * Filled by readWaves from per-beat type codes; arrWavesM is filled by readArr from 'M'
     * periods instead.
     */
    public List<ItemArrWave> arrWavesA = new ArrayList<ItemArrWave>();
    public List<ItemArrWave> arrWavesV = new ArrayList<ItemArrWave>();
    public List<ItemArrWave> arrWavesT = new ArrayList<ItemArrWave>();
    public List<ItemArrWave> arrWavesF = new ArrayList<ItemArrWave>();
    public List<ItemArrWave> arrWavesW = new ArrayList<ItemArrWave>();
    public List<ItemArrWave> arrWavesM = new ArrayList<ItemArrWave>();


    public ECGResultFile(String filename) throws Exception {
        try {
            String fullPath = FileConfig.PROGRAM_DATA_ROOT_PATH + "/" + filename;
            mFileData = new RandomAccessFile(fullPath + "/filt_data.ecg", "r");
            mFileSport = new RandomAccessFile(fullPath + "/sport.sport", "r");
            mFileWave = new RandomAccessFile(fullPath + "/wave_chars.ann", "r");
            mFileBeat = new RandomAccessFile(fullPath + "/beat_type.ann", "r");
            mFileArr = new RandomAccessFile(fullPath + "/period_arr.ann", "r");
            // mFileData is deliberately absent from the finally block so it stays open for sample
            // reads after construction.
            mFileTypical = new RandomAccessFile(fullPath + "/typical.ecg", "rw");

            readTypical();
            readBeat();
            readArr();
            // readWaves must follow readBeat because it looks up each record's type in beatTypes.
            readWaves();

            readSport();

        } catch (Exception e) {
            // On failure the sample file is closed as well, so a failed constructor leaves no file
            // open.
            if (mFileData != null) {
                mFileData.close();
                mFileData = null;
            }
            throw e;
        } finally {
            if (mFileSport != null) {
                mFileSport.close();
                mFileSport = null;
            }
            if (mFileWave != null) {
                mFileWave.close();
                mFileWave = null;
            }
            if (mFileBeat != null) {
                mFileBeat.close();
                mFileBeat = null;
            }
            if (mFileArr != null) {
                mFileArr.close();
                mFileArr = null;
            }
            if (mFileTypical != null) {
                mFileTypical.close();
                mFileTypical = null;
            }
        }
    }


    private void readSport() throws IOException {
        // Records are 2 bytes each; if the file has an odd length, the last byte is ignored.
        int max = (int) (mFileSport.length() / 2);
        sports = new short[max];

        for (int i = 0; i < max; i++) {
            mFileSport.seek(i * 2);
            byte[] buf = new byte[2];
            mFileSport.read(buf);
            sports[i] = MathUtils.bytes2short(buf, true);
        }
    }

    private void readWaves() throws IOException {
        int max = (int) (mFileWave.length() / WaveCharseBackSize);
        waveCharses = new SparseArray<>();
        byte[] buf = new byte[WaveCharseBackSize];
        int beatLength = beatTypes.length;
        for (int index = 0; index < max; ++index) {
            // The records are keyed by rPeakIndex, so a later record with the same R-peak index
            // replaces an earlier one.
            mFileWave.seek(WaveCharseBackSize * index);
            mFileWave.read(buf);
            WaveChars waveChars = new WaveChars(buf, 0);
            waveChars.index = index;
            // Records past the end of beatTypes, or whose type is 0, are stored with type 0 and
            // heart rate 0 and go into no arrhythmia list.
            if (beatTypes == null || beatLength <= index) {
                waveChars.beatType = 0;
                waveChars.localBeatType = 0;
                waveChars.setHrt((short) 0);
                waveCharses.put(waveChars.rPeakIndex, waveChars);
                continue;
            } else if (beatTypes[index] == 0) {
                waveChars.beatType = 0;
                waveChars.localBeatType = 0;
                waveChars.setHrt((short) 0);
                waveCharses.put(waveChars.rPeakIndex, waveChars);
                continue;
            }
            waveChars.beatType = beatTypes[index];
            waveChars.localBeatType = beatTypes[index];
            waveCharses.put(waveChars.rPeakIndex, waveChars);

            //心跳位置
            if (waveChars.beatType != 0) {
                ItemArrWave arrWave = new ItemArrWave();
                arrWave.setBpm(waveChars.getHrt());
                arrWave.setStartIndex(waveChars.waveStartIndex);
                // Beat types are matched against the EcgConstant SIGN chars. Any other type, such
                // as 'N', goes into no list.
                switch (waveChars.beatType) {
                    case EcgConstant.SIGN_DISTURB:
                        arrWavesF.add(arrWave);
                        break;
                    case EcgConstant.SIGN_ARTIFACT:
                        arrWavesW.add(arrWave);
                        break;

                    case EcgConstant.SIGN_LONG_PAUSE:
                        arrWavesT.add(arrWave);
                        break;
                    case EcgConstant.SIGN_APB:
                        arrWavesA.add(arrWave);
                        break;

                    case EcgConstant.SIGN_VPB:
                        arrWavesV.add(arrWave);
                        break;

                }
            }
        }
        //每n个心跳计算得到一个心率趋势值
        int trendsSizeCount = waveCharses.size();
        //心率趋势因子 = 当前所有心跳个数 / 1000
        hrtTrends = trendsSizeCount / 1000;
        //如果hrtTrends不大于1，保持原有的显示所有心率、否则只显示趋势值
        if (hrtTrends <= 1) {
            // SparseArray.valueAt walks the entries in ascending key order, so hrtDatas follows
            // R-peak position.
            for (int index = 0; index < trendsSizeCount; index++) {
                WaveChars chars = waveCharses.valueAt(index);
                if (chars == null) {
                    hrtDatas.add((short) 0);
                } else {
                    hrtDatas.add(chars.getHrt());
                }
            }
        } else {
            int count = 0;
            int trendsData = 0;
            int tmp = 0;
            while (tmp < trendsSizeCount) {
                // A group is added only when the next beat arrives, so the group still open when
                // the loop ends is dropped. For example, 5 beats with hrtTrends 2 give two
                // averages, and beat 4 is left out.
                if (count >= hrtTrends) {
                    // The division is an integer one before rounding, so rates 70 and 73 average
                    // to 143 / 2 = 71.
                    short trendsAvg = (short) Math.round(trendsData / hrtTrends);
                    hrtDatas.add(trendsAvg);
                    count = 0;
                    trendsData = 0;
                }
                WaveChars chars = waveCharses.valueAt(tmp);
                if (chars == null) {
                    trendsData += 0;
                } else {
                    trendsData += chars.getHrt();
                }
                tmp++;
                count++;
            }

            // Moving forward in place, each entry i becomes the mean of entries i+1 to i+3. Those
            // are still unchanged values, and the fraction is truncated. The last three entries
            // stay as they are, and a list of three or fewer entries is left unchanged.
            for (int i = 0, j = hrtDatas.size() - 3; i < j; i++) {
                float average = (hrtDatas.get(i + 1) + hrtDatas.get(i + 2) + hrtDatas.get(i + 3)) / 3.0f;
                hrtDatas.set(i, (short) (int) average);
            }
        }
    }

    private void readBeat() throws IOException {
        // One type byte per beat, in the same order as the records in wave_chars.ann.
        beatTypes = new byte[(int) mFileBeat.length()];
        mFileBeat.read(beatTypes);
    }

    private void readArr() throws IOException {
        arrWavesM = new ArrayList<ItemArrWave>();
        // Records are 21 bytes each and are keyed by their own index field, so a duplicate index
        // replaces the earlier record.
        int max = (int) (mFileArr.length() / 21);
        arrWaves = new SparseArray<ArrWave>();
        for (int index = 0; index < max; ++index) {
            mFileArr.seek(index * 21);
            byte[] buf = new byte[21];
            mFileArr.read(buf);
            ArrWave arrWave = new ArrWave(buf, 0);

            arrWaves.put(arrWave.index, arrWave);

            // Periods marked 'M' (EcgConstant.SIGN_DATA_LOSS) are also kept as start/end regions
            // in arrWavesM.
            if (arrWave.beatType == 'M') {
                //数据缺失标记
                ItemArrWave region = new ItemArrWave();
                region.setStartIndex(arrWave.waveStartIndex);
                region.setEndIndex(arrWave.waveEndIndex);
                arrWavesM.add(region);
            }
        }
    }

    private void readTypical() throws IOException {
        // Records are 5 bytes each. They are grouped by type into lists that keep file order.
        int max = (int) (mFileTypical.length() / 5);
        for (int index = 0; index < max; ++index) {
            mFileTypical.seek(index * 5);
            byte[] buf = new byte[5];
            mFileTypical.read(buf);
            TypicalEcg typicalEcg = new TypicalEcg(buf, 0);

            ItemArrWave arrWave = new ItemArrWave();
            arrWave.setStartIndex(typicalEcg.startIndex);

            List<ItemArrWave> arrWaveList = typicalWaves.get(typicalEcg.type);
            if (arrWaveList == null) {
                arrWaveList = new ArrayList<>();
            }

            arrWaveList.add(arrWave);

            typicalWaves.put(typicalEcg.type, arrWaveList);
        }
    }

    public int ecgLength() {
        long length = 0;
        try {
            length = mFileData.length();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Returns the sample count: a 2000-byte file gives 1000. An IOException yields 0.
        return length == 0 || bytePoint == 0 ? 0 : (int) (length / bytePoint);
    }

    /**
     * 移动到index处开始获取size个数据
     */
    public short[] refreshData(int index, int size) {
        seekTo(index);

        short[] refreshData = new short[size];
        // Bytes the read cannot fill, for example past end of file, stay zero and decode as
        // samples of value 0.
        byte[] bytes = new byte[bytePoint * size];
        try {
            mFileData.read(bytes);

            for (int i = 0; i < size; ++i) {
                refreshData[i] = MathUtils.bytes2short(bytes, i * 2, true);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return refreshData;
    }


    /**
     * 移动到index处开始获取size个数据的原始字节
     */
    public byte[] getRefreshDataByte(int index, int size) throws Exception {
        // Unlike refreshData, read errors here reach the caller.
        seekTo(index);
        byte[] bytes = new byte[bytePoint * size];
        mFileData.read(bytes);
        return bytes;
    }

    /**
     * 从index处获取队列size个数据 如果剩余数据小于size,则输出最后size个数据
     */
    public short[] getRefreshDataShort(int index, int size) {
        int validIndex;
        if (index >= 0) {
            validIndex = index;
        } else {
            validIndex = 0;
        }
        // Shifts the window back so it ends at the last sample. For example, ecgLength 1000, index
        // 950 and size 100 start the window at 900. If size exceeds ecgLength, the start goes
        // negative, seekTo reads from 0, and the tail is zero-filled.
        if (validIndex + size > ecgLength()) {
            validIndex = ecgLength() - size;
        }
        seekTo(validIndex);
        short[] refreshData = new short[size];
        byte[] bytes = new byte[bytePoint * size];
        try {
            mFileData.read(bytes);
            for (int i = 0; i < size; ++i) {
                refreshData[i] = MathUtils.bytes2short(bytes, i * 2, true);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return refreshData;
    }

    /**
     * 移动到第index的数据位置
     */
    public void seekTo(int index) {
        try {
            int tempIndex = index;
            // Negative indices are clamped to the first sample.
            if (index < 0) {
                tempIndex = 0;
            }
            mFileData.seek(tempIndex * bytePoint);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public void closeEcg() {
        try {
            if (mFileData != null) {
                mFileData.close();
                // Setting the field to null makes a second call do nothing.
                mFileData = null;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

}
