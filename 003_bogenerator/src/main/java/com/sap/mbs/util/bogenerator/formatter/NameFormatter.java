/*
 * Holds the naming patterns and business object name used by BoNameFormatter and MgrNameFormatter,
 * and supplies the static case converters they call. Each pattern is a literal string such as
 * XX_YY, Xx_Yy, XxYy or XX, which subclasses compare with equals to pick a converter. A converter
 * named A2B turns a name written in style A into style B. Underscore forms are split with
 * StringTokenizer, camel forms are split before each upper-case letter, and some conversions
 * return the input unchanged. getJavaType and convertDefaultType map single-letter field type
 * codes to Java type names and default-value descriptor names.
 */
package com.sap.mbs.util.bogenerator.formatter;

import com.sap.mbs.util.bogenerator.UserProperty;

import java.util.Hashtable;
import java.util.StringTokenizer;

//
// Class
//
abstract class NameFormatter {
    /**
     * Package-private, so subclasses read these fields directly; they are set in a constructor and
     * not changed afterwards.
     */
    String boName_ = null;
    String boPattern_ = null;
    String rowPattern_ = null;
    String fieldPattern_ = null;
    
    /**
     * Constructor
     */
    public NameFormatter(String boPattern, String rowPattern, String fieldPattern, String boName) {
        boPattern_ = boPattern;
        rowPattern_ = rowPattern;
        fieldPattern_ = fieldPattern;
        boName_ = boName;
    }
    
    /**
     * Reads the three patterns from the user property. If a getter throws, the exception is
     * ignored and the fields not yet assigned stay null, including boName_, which is set last.
     * Later pattern checks then fail with NullPointerException.
     */
    public NameFormatter(UserProperty userProperty, String boName) {
        try {
            boPattern_ = userProperty.getBoPattern();
            rowPattern_ = userProperty.getRowPattern();
            fieldPattern_ = userProperty.getFieldPattern();
            boName_ = boName;
        } catch (Exception e) {
            // 例外は無視する
        }
    }
    
    /**
     * @return bo pattern を返す
     */
    public String getBoPattern() {
        return boPattern_;
    }
    
        
    /**
     * @return row pattern を返す
     */
    public String getRowPattern() {
        return rowPattern_;
    }
    
    /**
     * @return field pattern を返す
     */
    public String getFieldPattern() {
        return fieldPattern_;
    }
    
    /**
     * @return 元 bo name を返す
     */
    public String getSyncBoName() {
        return boName_;
    }
    
    
    /**
     * @return baseクラス名を返す
     * @description BoPattern と boName からベースクラス名を返す
     */
    public String getBaseClassName() throws Exception {
        String retValue = null;
        try {
            // Turns boName_ into a Pascal-case class name according to boPattern. ADDR_BOOK under
            // XX_YY and Addr_Book under Xx_Yy both give AddrBook, while XxYy returns the name
            // unchanged. A null boPattern_ throws NullPointerException.
            if (boPattern_.equals("XX_YY")) {
                retValue = NameFormatter.XX_YY2XxYy(boName_);
            } else if (boPattern_.equals("Xx_Yy")) {
                retValue = NameFormatter.Xx_Yy2XxYy(boName_);
            } else if (boPattern_.equals("XxYy")) {
                retValue = NameFormatter.XxYy2XxYy(boName_);
            } else {
                throw new UnsupportedOperationException();
            }
        } catch (Exception e) {
            throw e;
        }
        return retValue;
    }
    
    
    /**
     * @param str xx　の形式の文字列
     * @return  Xx 型の文字列
     * @expected rc1 --> Rc1
     */
    public static String XX2Xx(String str) throws Exception {
        String retValue = null;
        try {
            // Lower-cases the whole string, then upper-cases only the first character, so RC1
            // gives Rc1. An empty string has no first character, so the index access throws.
            retValue = str.toLowerCase();
            char[] chars = retValue.toCharArray();
            chars[0] = Character.toUpperCase(chars[0]);
            retValue = new String(chars);
        } catch (Exception e) {
            throw e;
        }
        return retValue;
    }
    
    /**
     * @param str XxYy　の形式の文字列
     * @return  XXYY 型の文字列
     * @expected AddrBook --> ADDRBOOK
     */
    public static String XxYy2XXYY(String str) throws Exception {
        String retValue = null;
        try {
            // Only upper-cases and inserts no underscores, so AddrBook gives ADDRBOOK.
            retValue = str.toUpperCase();
        } catch (Exception e) {
            throw e;
        }
        return retValue;
    }
    
        
    /**
     * @param str = AddressKey
     * @expected AddressKey
     */
    public static String XxYy2XxYy(String str) throws Exception {
        // Identity conversion: a name already in XxYy form needs no change.
        return str;
    }
    
    /**
     * @param str の名前
     * @return  xxYy（addrKey型）
     * @expected Txxzzz --> txxzzz
     */
    public static String XxYy2xxYy(String str) throws Exception {
        String retValue = null;
        try {
            // Lowers only the first character and leaves the rest, so AddrKey gives addrKey. An
            // empty string throws on the index access.
            char[] chars = str.toCharArray();
            chars[0] = Character.toLowerCase(chars[0]);
            retValue = new String(chars);
        } catch (Exception e) {
            throw e;
        }
        return retValue;
    }
    
    
    /**
     * @param str の名前（AddrBook)
     * @return  XX_YY_NAME 型の文字列
     * @expected AddrBook --> ADDR_BOOK_NAME
     */
    public static String XxYy2XX_YY_NAME(String str) throws Exception {
        String retValue = null;
        try {
            // Splitting is delegated to XxYy2XX_YY, and _NAME is appended after it.
            retValue = XxYy2XX_YY(str);
        } catch (Exception e) {
            throw e;
        }
        return retValue + "_NAME";
    }
    
    /**
     * @param str の名前（AddrBook)
     * @return  XX_YY 型の文字列
     * @expected AddrBook --> ADDR_BOOK
     */
    public static String XxYy2XX_YY(String str) throws Exception {
        StringBuffer retValue = new StringBuffer();
        try {
            char[] chars = str.toCharArray();    
            
            StringBuffer tmpBuffer = new StringBuffer();
            // A new segment starts at each upper-case letter after the first character. Trace
            // AddrBook: A, d, d, r collect Addr; B flushes ADDR_ and starts a new segment; o, o, k
            // complete Book. Consecutive capitals each start a segment, so ABc gives A_BC.
            for (int i=0; i<chars.length; i++) {
                if (i==0 || !Character.isUpperCase(chars[i])) {
                    tmpBuffer.append(chars[i]);
                } else {
                    retValue.append(tmpBuffer.toString().toUpperCase() + "_");
                    tmpBuffer = new StringBuffer();
                    tmpBuffer.append(chars[i]);
                }
            }
            // The last segment has no following capital to flush it, so it is appended after the
            // loop.
            retValue.append(tmpBuffer.toString().toUpperCase());
        } catch (Exception e) {
            throw e;
        }
        return retValue.toString();
    }

    
    
    /**
     * @param str の名前（Xx_Yy）
     * @return  XxYy（大文字型）
     * @expected Addr_Rc --> AddrRc
     */
    public static String Xx_Yy2XxYy(String str) throws Exception {
        StringBuffer buf = null;
        try {
            buf = new StringBuffer();
            // StringTokenizer skips empty tokens, so doubled or edge underscores vanish and every
            // token has at least one character for substring(0, 1). Each token's first letter is
            // upper-cased and the rest lower-cased: Addr_Rc and ADDR_rc both give AddrRc.
            StringTokenizer token = new StringTokenizer(str, "_");
            while (token.hasMoreTokens()) {
                String tmp = token.nextToken();
                String tmp1 = tmp.substring(0, 1);
                String tmp2 = tmp.substring(1, tmp.length());                
                tmp1 = tmp1.toUpperCase();
                tmp2 = tmp2.toLowerCase();                
                buf.append(tmp1+tmp2);
            }
        } catch (Exception e) {
            throw e;
        }
        return buf.toString();
    }
    
    /**
     * @param str の名前（Addr_Book)
     * @return  XX_YY_NAME 型の文字列
     * @expected Addr_Book --> ADDR_BOOK_NAME
     */
    public static String Xx_Yy2XX_YY_NAME(String str) throws Exception {
        // Only upper-cases and keeps underscores as they are, so Addr_Book gives ADDR_BOOK_NAME.
        return str.toUpperCase() + "_NAME";
    }

    
    /**
     * @param str の名前（ADDR_BOOK)
     * @return  XX_YY_NAME 型の文字列
     * @expected ADDR_BOOK --> ADDR_BOOK_NAME
     */
    public static String XX_YY2XX_YY_NAME(String str) throws Exception {
        String retValue = null;
        try {    
            // The input is assumed to be upper-case with underscores already, so only the suffix
            // is added: ADDR_BOOK gives ADDR_BOOK_NAME.
            retValue = str + "_NAME";
        } catch (Exception e) {
            throw e;
        }
        return retValue;
    }
    
        
        
    /**
     * @param str の名前（ADDR_KEY)
     * @return  XX_YY（大文字型）
     * @expected ADDR_KEY --> ADDR_KEY
     */
    public static String XX_YY2XX_YY(String str) throws Exception {
        return str;
    }

    /**
     * @param str の名前（addr_key)
     * @return  xxYy（addrKey型）
     * @expected addr_key --> addrKey
     */
    public static String XX_YY2xxYy(String str) throws Exception {
        StringBuffer buf = null;
        try {
            buf = new StringBuffer();
            int i = 0;
            // Tokenises as above, but counter i lowers the first letter of the first token and
            // upper-cases the first letter of later tokens, with every remainder lowered: ADDR_KEY
            // gives addrKey.
            StringTokenizer token = new StringTokenizer(str, "_");
            while (token.hasMoreTokens()) {
                String tmp = token.nextToken();
                String tmp1 = tmp.substring(0, 1);
                String tmp2 = tmp.substring(1, tmp.length());
                if (i++ != 0) {
                    tmp1 = tmp1.toUpperCase();
                } else {
                    tmp1 = tmp1.toLowerCase();
                }
                tmp2 = tmp2.toLowerCase();                
                buf.append(tmp1+tmp2);
            }
        } catch (Exception e) {
            throw e;
        }
        return buf.toString();
    }

    /**
     * @param str の名前（addr_key)
     * @return  XxYy（大文字型）
     * @expected addr_rc --> AddrRc
     */
    public static String XX_YY2XxYy(String str) throws Exception {
        StringBuffer buf = null;
        try {
            buf = new StringBuffer();
            // Each token gets its first letter upper-cased and its remainder lower-cased, so
            // addr_rc and ADDR_RC both give AddrRc. An empty string yields an empty result.
            StringTokenizer token = new StringTokenizer(str, "_");
            while (token.hasMoreTokens()) {
                String tmp = token.nextToken();
                String tmp1 = tmp.substring(0, 1);
                String tmp2 = tmp.substring(1, tmp.length());
                tmp1 = tmp1.toUpperCase();
                tmp2 = tmp2.toLowerCase();                 
                buf.append(tmp1+tmp2);
            }
        } catch (Exception e) {
            throw e;
        }
        return buf.toString();
    }    
    
    /**
     * @param str のフィールドタイプ（I/N/C/P/T/D）
     *  @return java の型（Integer/String/FixedDecimal/Calendar)
     */        
    public static String getJavaType(String str) {
        Hashtable params = new Hashtable();
        params.put("N", "String");
        params.put("C", "String");
        params.put("I", "Integer");
        params.put("D", "Calendar");
        params.put("T", "Calendar");
        params.put("P", "FixedDecimal");
        return (String)params.get(str);
    }
    
    
    /**
     * @param type フィールドタイプ（N/C/I/D/T/P)
     * @return フィールドのデフォルト値のディスクリプタ（DEF_STRING/DEF_INTEGER/DEF_CALENDAR/DEF_DECIMAL)
     */
    public static String convertDefaultType(String type) throws Exception {
        String retValue = null;
        try {
            // Maps in two steps, code to Java type and then type to descriptor: P gives
            // FixedDecimal and then DEF_DECIMAL. For an unknown code getJavaType returns null, and
            // Hashtable.get throws NullPointerException on that null key.
            type = getJavaType(type);
            Hashtable params = new Hashtable();
            params.put("String", "DEF_STRING");
            params.put("Integer", "DEF_INTEGER");
            params.put("Calendar", "DEF_CALENDAR");
            params.put("FixedDecimal", "DEF_DECIMAL");                        
            retValue = (String)params.get(type);
            
        } catch (Exception e) {
            throw e;
        }
        return retValue;
    }
        
}
