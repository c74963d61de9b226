/*
 * Keeps key/value settings in a Properties file named config, inside an app-private directory also
 * named config. Every set or remove reloads the whole file, changes that copy, and then rewrites
 * the file completely, so one change costs a full read and a full write. Read failures are
 * swallowed and give back empty or partial Properties, while write failures only print a stack
 * trace.
 */
package com.brimedex.minttismct.common;

import android.content.Context;
import android.text.TextUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.Properties;

public class AppConfig {
      
    private static final String APP_CONFIG = "config";
      
    private Context mContext;
    private static AppConfig appConfig;
      
    /**
     * A single instance is kept, and only the Context from the first call is stored; contexts
     * passed on later calls are ignored.
     */
    public static AppConfig getAppConfig(Context context) {
        if (appConfig == null) {
            appConfig = new AppConfig();
            appConfig.mContext = context;
        }
                 
        return appConfig;
    }    
      
    public String get (String key) {  
        Properties props = get ();  
          
        // Returns an empty string both when the key is absent and when its stored value is empty,
        // so callers cannot tell these two cases apart.
        return (props!= null && !TextUtils.isEmpty(props.getProperty(key)))?props.getProperty(key):"";
    }  
      
    public Properties get () {  
        FileInputStream fis = null;  
        Properties props = new Properties();  
        try {            
            // getDir creates the private directory if it does not exist yet; the settings file is
            // the config file inside it.
            File dirConf = mContext.getDir(APP_CONFIG, Context.MODE_PRIVATE);  
            fis = new FileInputStream(dirConf.getPath() + File.separator + APP_CONFIG);  
              
            props.load(fis);  
        } catch (Exception e) {  
        } finally {  
            try {  
                if (fis != null) {
                    fis.close();
                }
            } catch (Exception e) {}  
        }  
          
        // If the file is missing or unreadable, this holds whatever loaded before the failure,
        // which is often nothing at all.
        return props;  
    }     
      
    private void setProps (Properties p) {  
        FileOutputStream fos = null;  
        try {            
            File dirConf = mContext.getDir(APP_CONFIG, Context.MODE_PRIVATE);  
            File conf = new File(dirConf, APP_CONFIG);  
            // FileOutputStream truncates the existing file, so its whole content is replaced by p.
            fos = new FileOutputStream(conf);  
              
            p.store(fos, null);  
            fos.flush();  
        } catch(Exception e) {  
            e.printStackTrace();  
        } finally {  
            try {  
                if (fos != null) {
                    fos.close();
                }
            } catch (Exception e) {}     
        }           
    }  
    /**
     * Entries in ps overwrite stored entries with the same key, and all other stored keys are
     * kept.
     */
    public void set (Properties ps){  
        Properties props = get();  
        props.putAll(ps);  
        setProps(props);  
    }  
      
    public void set (String key, String value){  
        Properties props = get();  
        props.setProperty(key, value);  
        setProps(props);  
    }
      
    /**
     * Keys that are not present are ignored, and the file is rewritten even when nothing was
     * removed.
     */
    public void remove (String... key){  
        Properties props = get();
        for (String k : key) {
            props.remove(k);
        }
        setProps(props);  
    } 
}
