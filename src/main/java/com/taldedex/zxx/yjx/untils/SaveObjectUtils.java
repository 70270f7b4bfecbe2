/*
 * Stores values by key in one private SharedPreferences file. Serializable objects are written as
 * Base64 text of their Java serialization and read back the same way. Primitives and strings are
 * read with typed getters that fall back to defaults. A lazily created shared instance keeps the
 * first non-null Context it is given, and each method opens the preferences file through that
 * context on every call. Read and write errors are printed or logged rather than thrown, so
 * callers get null or an unchanged store.
 */
package com.taldedex.zxx.yjx.untils;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import com.taldedex.zxx.utils.LogUtil;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.StreamCorruptedException;

public class SaveObjectUtils{

    /**
     * Set once by getInstance and never replaced, so later calls with a different Context still
     * get the first instance.
     */
    private static SaveObjectUtils instance  =  null;
    // 保存在手机里面的文件名
    private String                 name      = "yjx_health";
    private Context                context ;

    public SaveObjectUtils(Context context) {
        this.context   = context;
    }

    public static SaveObjectUtils getInstance(Context c) {

        // A null Context before the instance exists returns null instead of creating it.
        if (instance == null) {
            if(c!=null){
                instance  = new SaveObjectUtils(c);
            }
        }
        return instance;
    }

    /**
     * 获得数据
     * @param key  字段名
     * @param type 字段的类
     * @param <T>  泛型
     * @return  返回获取到的值
     */
    public <T> T  getValue(String key,Class<T> type){
        if(context!=null){
            SharedPreferences sp = context.getSharedPreferences(name,Context.MODE_PRIVATE);
            return getValue( key, type, sp);
        }else {
            // Reached only when the object was built with a null Context through the public
            // constructor.
            throw new RuntimeException("请先调用带有context，name参数的构造！");
        }
    }


    /**
     * 存储对象，这个对象须是可序列化的，否则无法保存
     * @param key   对象的名字
     * @param obj   存入的对象
     */
    public void setObject(String key,Object obj){
        SharedPreferences sp = context.getSharedPreferences(name,Context.MODE_PRIVATE);
        //Activity实现了Context
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        ObjectOutputStream     oos                  = null;
        try {
            oos = new ObjectOutputStream(byteArrayOutputStream);
            // obj and every object it references must be Serializable. Otherwise writeObject
            // throws an IOException subtype, the stack trace is printed and nothing is stored.
            oos.writeObject(obj);
            //将对象放到OutputStream中
            //将对象转换成byte数组，并将其进行base64编码
            String objectStr = new String(Base64.encode(byteArrayOutputStream.toByteArray(), Base64.DEFAULT));
            SharedPreferences.Editor editor = sp.edit();
            editor.putString(key, objectStr);
            // commit writes synchronously, so the caller blocks until the file is saved.
            editor.commit();
        } catch (IOException e) {
            e.printStackTrace();
        }
        finally {
            try {
                byteArrayOutputStream.close();
                // oos stays null if its constructor threw, so it is closed only when it was
                // created.
                if(oos!=null){
                    oos.close();
                }
            }catch (IOException e){
                e.printStackTrace();
            }
        }
    }


    /**
     * 取出可序列化的对象
     * @param key    对象的名字
     * @param clazz  对象的类
     * @param <T>    泛型
     * @return       返回根据key寻找到的对象
     */
    public <T> T getObject(String key,Class<T> clazz){
        SharedPreferences sp = context.getSharedPreferences(name,Context.MODE_PRIVATE);
        // A missing key returns null without any decoding.
        if (sp.contains(key)) {
            String objectVal = sp.getString(key, null);
            // Base64.DEFAULT matches the flag setObject uses for encoding.
            byte[] buffer = Base64.decode(objectVal, Base64.DEFAULT);
            //一定要对应objectOutputStream.writeObject(person)的输出格式
            ByteArrayInputStream     bais = new ByteArrayInputStream(buffer);
            ObjectInputStream        ois  = null;
            try {
                // The cast to T is unchecked, so a stored object of another class fails with
                // ClassCastException at the caller, not here.
                ois = new ObjectInputStream(bais);
                //返回
                return (T) ois.readObject();
            } catch (StreamCorruptedException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            } finally {
                try {
                    bais.close();
                    if(ois!=null){
                        ois.close();
                    }
                }catch (IOException e){
                    e.printStackTrace();
                }
            }
        }
        // Reached when the key is missing or when any read error was caught above.
        return null;
    }

    /**
     *  getValue([参数])-获得保存的数据
     *  获取特定文件名，且上面方法封装后的sp
     *  @param type 需要获得值的类型
     *  @param sp 特定的sp文件
     *  */
    private  <T> T getValue(String key, Class<T> type, SharedPreferences sp){
        try {
            // Integer, Boolean, Long and Float have no public no-argument constructor, so they are
            // read before instantiation; other types need such a constructor.
            if(type == Integer.class){
                // Absent keys give the defaults 0, false, 0L or 0.0F, so a stored zero or false
                // cannot be told apart from a missing entry.
                return (T)(Object)sp.getInt(key,0);
            }else if(type == Boolean.class){
                return (T)(Object)sp.getBoolean(key,false);
            }else if(type == Long.class){
                return (T)(Object)sp.getLong(key,0L);
            }else if(type == Float.class){
                return (T)(Object)sp.getFloat(key,0.0F);
            }
            // String.class creates an empty string and then returns the stored string, or "" when
            // the key is absent. A type with no public no-argument constructor throws here and
            // ends in the logged null.
            T t = type.newInstance();
            if(t instanceof Integer){
                return (T)(Object)sp.getInt(key,0);
            }else if(t instanceof String){
                return  (T)sp.getString(key,"");
            }else if(t instanceof Boolean){
                return (T)(Object)sp.getBoolean(key,false);
            }else if(t instanceof Long){
                return (T)(Object)sp.getLong(key,0L);
            }else if(t instanceof Float){
                return  (T)(Object)sp.getFloat(key,0.0F);
            }

        } catch (InstantiationException e) {
            e.printStackTrace();
            LogUtil.logErrorWithCaller("system","类型输入错误或者复杂类型无法解析["+e.getMessage()+"]");
        } catch (IllegalAccessException e) {
            e.printStackTrace();
            LogUtil.logErrorWithCaller("system","类型输入错误或者复杂类型无法解析["+e.getMessage()+"]");
        }
        // Reached after either caught exception, or when the created instance matches none of the
        // branches above.
        LogUtil.logErrorWithCaller("system","无法找到"+key+"对应的值");
        return null;
    }
}
