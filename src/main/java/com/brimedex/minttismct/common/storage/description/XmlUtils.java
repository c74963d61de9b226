/*
 * Converts a DescriptionFile to and from a small UTF-8 XML document using Android's XmlSerializer
 * and XmlPullParser. save writes a root element holding description, manufactory, userinfo and
 * rawdata sections, with the ecg item list nested inside rawdata, and closes the stream it is
 * given. parse walks the events of such a document, fills local section objects from leaf elements
 * and attaches each section to the result only when that section's closing tag arrives. Numbers
 * are written as decimal text and read back through convertNumber.
 */
package com.brimedex.minttismct.common.storage.description;

import android.text.TextUtils;
import android.util.Xml;

import com.brimedex.minttismct.common.storage.description.bean.DescUserInfo;
import com.brimedex.minttismct.common.storage.description.bean.Description;
import com.brimedex.minttismct.common.storage.description.bean.EcgData;
import com.brimedex.minttismct.common.storage.description.bean.EcgItem;
import com.brimedex.minttismct.common.storage.description.bean.Manufactory;
import com.brimedex.minttismct.common.storage.description.bean.RawData;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlSerializer;

public class XmlUtils {
    /**
     * Outer element wrapping all sections; parse never matches it, only the section and leaf
     * names.
     */
    private static final String ROOT_TAG = "root";

    /**
     * Writes the sections in a fixed order and puts a new default object in place of any null
     * section, so the element layout is always the same. The stream is flushed and closed at the
     * end, so the caller must not write to it afterwards.
     */
    public static void save(DescriptionFile file, OutputStream snapshotStream) throws IOException {

        XmlSerializer serializer = Xml.newSerializer();
        serializer.setOutput(snapshotStream, "utf-8");
        serializer.startDocument("utf-8", true);

        serializer.startTag(null, ROOT_TAG);
        Description description = file.getDescription();
        if (description == null) {
            description = new Description();
        }
        //description
        serializer.startTag(null, "description");
        balancedTags(serializer, "version", description.getVersion());
        balancedTags(serializer, "device", description.getDevice());
        serializer.endTag(null, "description");

        Manufactory manufactory = file.getManufactory();
        if (manufactory == null) {
            manufactory = new Manufactory();
        }
        serializer.startTag(null, Manufactory.TAG);
        balancedTags(serializer, Manufactory.CORPORATION, manufactory.getCorporation());
        balancedTags(serializer, Manufactory.DEVICE, manufactory.getDevice());
        balancedTags(serializer, Manufactory.MAC, manufactory.getMac());
        serializer.endTag(null, Manufactory.TAG);

        DescUserInfo userInfo = file.getUserInfo();
        if (userInfo == null) {
            userInfo = new DescUserInfo();
        }
        serializer.startTag(null, "userinfo");
        // Numbers become decimal text, e.g. an age of 30 is written as "30"; parse reads it back
        // with convertNumber.
        balancedTags(serializer, "age", "" + userInfo.getAge());
        balancedTags(serializer, "height", "" + userInfo.getHeight());
        balancedTags(serializer, "phone", userInfo.getPhone());
        balancedTags(serializer, "nickname", userInfo.getNickname());
        balancedTags(serializer, "sex", "" + userInfo.getSex());
        balancedTags(serializer, "weight", "" + userInfo.getWeight());
        serializer.endTag(null, "userinfo");

        RawData rawData = file.getRawData();
        if (rawData == null) {
            rawData = new RawData();
        }
        serializer.startTag(null, RawData.TAG);
        balancedTags(serializer, RawData.BLOCKSIZE, "" + rawData.getBlocksize());
        balancedTags(serializer, RawData.TIME, "" + rawData.getTime());
        balancedTags(serializer, RawData.TOTAL, "" + rawData.getTotal());
        EcgData ecgData = rawData.getEcgData();
        // A RawData whose ecgData was never set arrives here as null; the fresh EcgData has no
        // items, so the ecg element gets channel="0" and no children.
        if (ecgData == null) {
            ecgData = new EcgData();
        }
        serializer.startTag(null, EcgData.TAG);
        // The attribute records the item count, e.g. two items give channel="2"; parse does not
        // read it and rebuilds the list from the item elements instead.
        serializer.attribute(null, EcgData.CHANNEL, (ecgData.getItems() == null ? 0 : ecgData.getItems().size()) + "");
        ecgItem(serializer, ecgData.getItems());
        serializer.endTag(null, EcgData.TAG);
        serializer.endTag(null, RawData.TAG);

        serializer.endTag(null, ROOT_TAG);

        serializer.endDocument();
        snapshotStream.flush();
        snapshotStream.close();
    }

    /**
     * Writes one leaf element that holds only text, the form parse expects when it calls nextText
     * on a leaf tag.
     */
    private static void balancedTags(XmlSerializer serializer, String tag, String value) throws IOException {
        serializer.startTag(null, tag);
        serializer.text(value);
        serializer.endTag(null, tag);
    }

    /**
     * Writes one item element per entry in list order, each with itemname, datatotal and sampling
     * leaves; a null or empty list writes nothing.
     */
    private static void ecgItem(XmlSerializer serializer, List<EcgItem> list) throws IOException {
        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                serializer.startTag(null, "item");
                balancedTags(serializer, "itemname", list.get(i).getName());
                balancedTags(serializer, "datatotal", "" + list.get(i).getTotal());
                balancedTags(serializer, "sampling", "" + list.get(i).getSampling());
                serializer.endTag(null, "item");
            }
        }
    }

    /**
     * Tag names are matched case-insensitively and without regard to nesting, so a leaf is routed
     * only by its name; this is why the manufactory device leaf needs a name distinct from the
     * description device leaf. A section whose closing tag never appears leaves the file's default
     * object in place.
     */
    public static DescriptionFile parse(InputStream strem) throws Exception {
        DescriptionFile file = new DescriptionFile();
        Description description = new Description();
        Manufactory manufactory = new Manufactory();
        DescUserInfo userInfo = new DescUserInfo();
        RawData rawData = new RawData();
        EcgData ecgData = new EcgData();
        EcgItem ecgItem = new EcgItem();
        List<EcgItem> items = new ArrayList<>();

        XmlPullParser parser = Xml.newPullParser();
        parser.setInput(strem, "utf-8");
        int eventType = parser.getEventType();
        while (eventType != XmlPullParser.END_DOCUMENT) {
            switch (eventType) {
                case XmlPullParser.START_DOCUMENT:
                    break;
                case XmlPullParser.START_TAG:
                    // Container start tags are matched only so they skip the leaf branches; their
                    // work happens on the matching END_TAG below.
                    if ("description".equalsIgnoreCase(parser.getName())) {
                    } else if ("version".equalsIgnoreCase(parser.getName())) {
                        // nextText reads the text and leaves the parser on this element's END_TAG,
                        // which the next() at the end of the loop then steps past, so leaf end
                        // tags never reach the END_TAG branch.
                        description.setVersion(parser.nextText());
                    } else if ("device".equalsIgnoreCase(parser.getName())) {
                        description.setDevice(parser.nextText());
                    } else if (Manufactory.TAG.equalsIgnoreCase(parser.getName())) {
                    } else if (Manufactory.CORPORATION.equalsIgnoreCase(parser.getName())) {
                        manufactory.setCorporation(parser.nextText());
                    } else if (Manufactory.DEVICE.equalsIgnoreCase(parser.getName())) {
                        manufactory.setDevice(parser.nextText());
                    } else if (Manufactory.MAC.equalsIgnoreCase(parser.getName())) {
                        manufactory.setMac(parser.nextText());
                    } else if ("userinfo".equalsIgnoreCase(parser.getName())) {
                    } else if ("age".equalsIgnoreCase(parser.getName())) {
                        // The value is cast to short, so digit strings above 32767 wrap, e.g.
                        // "40000" becomes -25536.
                        userInfo.setAge((short) convertNumber(parser.nextText()));
                    } else if ("height".equalsIgnoreCase(parser.getName())) {
                        userInfo.setHeight((short) convertNumber(parser.nextText()));
                    } else if ("phone".equalsIgnoreCase(parser.getName())) {
                        userInfo.setPhone(parser.nextText());
                    } else if ("nickname".equalsIgnoreCase(parser.getName())) {
                        userInfo.setNickname(parser.nextText());
                    } else if ("sex".equalsIgnoreCase(parser.getName())) {
                        userInfo.setSex((short) convertNumber(parser.nextText()));
                    } else if ("weight".equalsIgnoreCase(parser.getName())) {
                        userInfo.setWeight((short) convertNumber(parser.nextText()));
                    } else if (RawData.TAG.equalsIgnoreCase(parser.getName())) {
                    } else if (RawData.BLOCKSIZE.equalsIgnoreCase(parser.getName())) {
                        rawData.setBlocksize((short) convertNumber(parser.nextText()));
                    } else if (RawData.TIME.equalsIgnoreCase(parser.getName())) {
                        rawData.setTime(convertNumber(parser.nextText()));
                    } else if (RawData.TOTAL.equalsIgnoreCase(parser.getName())) {
                        rawData.setTotal(convertNumber(parser.nextText()));
                    } else if (EcgData.TAG.equalsIgnoreCase(parser.getName())) {
                    } else if ("item".equalsIgnoreCase(parser.getName())) {
                    } else if ("itemname".equalsIgnoreCase(parser.getName())) {
                        ecgItem.setName(parser.nextText());
                    } else if ("datatotal".equalsIgnoreCase(parser.getName())) {
                        ecgItem.setTotal(convertNumber(parser.nextText()));
                    } else if ("sampling".equalsIgnoreCase(parser.getName())) {
                        ecgItem.setSampling((short) convertNumber(parser.nextText()));
                    }
                    break;
                case XmlPullParser.END_TAG:
                    if ("description".equalsIgnoreCase(parser.getName())) {
                        file.setDescription(description);
                    } else if (Manufactory.TAG.equalsIgnoreCase(parser.getName())) {
                        file.setManufactory(manufactory);
                    } else if ("userinfo".equalsIgnoreCase(parser.getName())) {
                        file.setUserInfo(userInfo);
                    } else if ("item".equalsIgnoreCase(parser.getName())) {
                        items.add(ecgItem);
                        // each channel gets its own item object
                        ecgItem = new EcgItem();
                    } else if (EcgData.TAG.equalsIgnoreCase(parser.getName())) {
                        // The same list that collected every item is handed over, with its items
                        // in document order.
                        ecgData.setItems(items);
                    } else if (RawData.TAG.equalsIgnoreCase(parser.getName())) {
                        rawData.setEcgData(ecgData);
                        file.setRawData(rawData);
                    }
                    break;
            }

            eventType = parser.next();
        }
        return file;
    }

    /**
     * Turns element text into an int, returning 0 for null, empty or non-digit text, e.g. "72"
     * gives 72 while "-5", "7.5" or " 72" give 0. A digit string beyond int range, such as
     * "3000000000", makes Integer.parseInt throw NumberFormatException.
     */
    public static int convertNumber(String num) {
        // This check must come first: the matcher cannot take null, and the empty string matches
        // the digit pattern but cannot be parsed.
        if (TextUtils.isEmpty(num)) {
            return 0;
        }
        if (isNumeric(num)) {
            return Integer.parseInt(num);
        }
        return 0;
    }

    /**
     * True when every character is an ASCII digit, and also for the empty string, because the
     * pattern allows zero repetitions; signs, decimal points and spaces give false. The pattern is
     * compiled again on each call.
     */
    public static boolean isNumeric(String str) {
        Pattern pattern = Pattern.compile("[0-9]*");
        Matcher isNum = pattern.matcher(str);
        if (!isNum.matches()) {
            return false;
        }
        return true;
    }


}
