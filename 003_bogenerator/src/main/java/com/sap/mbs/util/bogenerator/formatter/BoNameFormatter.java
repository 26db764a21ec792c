/*
 * Derives BO-related Java names from a business object name and one row name, using the naming
 * patterns held by NameFormatter. Class names start from getBaseClassName: a top row keeps that
 * name, a child row appends Item and the row name in Xx form, and the implementation name adds
 * Impl. Field helpers convert a field name written in the configured field pattern into camel,
 * Pascal or FIELD_DESC_ forms. Only the field patterns XX_YY and XxYy are handled; any other
 * pattern raises UnsupportedOperationException.
 */
package com.sap.mbs.util.bogenerator.formatter;

import com.sap.mbs.util.bogenerator.UserProperty;

/**
*
* @description 以下のクラス名を生成する
*                     BO インタフェース名
*                     BO 実装名
*
*/

public class BoNameFormatter extends NameFormatter {
    /**
     * Read only when isChildRow_ is true, and returned as is by getRowName.
     */
    private String rowName_ = null;
    /**
     * Selects the top-row or child-row class name in getBoInterfaceClassName.
     */
    private boolean isChildRow_;
    
    /**
     * Constructor
     */
    public BoNameFormatter(String boPattern, String rowPattern, String fieldPattern, 
                                        String boName, String rowName, boolean isChildRow) {
        super(boPattern, rowPattern, fieldPattern, boName);
        rowName_ = rowName;
        isChildRow_ = isChildRow;
    }
    
    /**
     * Constructor
     */
    public BoNameFormatter(UserProperty userProperty, String boName, String rowName, boolean isChildRow) {
        super(userProperty, boName);
        rowName_ = rowName;
        isChildRow_ = isChildRow;
    }
    
    /**
     * @return row name
     */
    public String getRowName() {
        return rowName_;
    }
    
    /**
     * return : Key
     */
    public String getKey() {
        return "Key";
    }
    
    /**
     * return : SYNC_KEY / SyncKey
     */
    public String getSyncKey() throws Exception {
        String retValue = null;
        try {            
            // The key name follows the field pattern: XX_YY gives SYNC_KEY and XxYy gives SyncKey.
            if (fieldPattern_.equals("XX_YY")) {
                retValue = "SYNC_KEY";
            } else if (fieldPattern_.equals("XxYy")) {
                retValue = "SyncKey";
            } else {
                throw new UnsupportedOperationException();
            }
        } catch (Exception e) {
            throw e;
        }
        return retValue;
    }
    
    
    /**
     * @return BO のインタフェース名を返す
     */
    public String getBoInterfaceClassName() throws Exception {
        String retValue = null;
        try {
            retValue = getBaseClassName();
            
            // Example: boPattern XX_YY and boName ADDR_BOOK as a top row stay AddrBook. As a child
            // row RC1 with rowPattern XX, they give AddrBookItemRc1. A child row under any row
            // pattern other than XX throws.
            if (!isChildRow_) {
                // トップローの場合
            } else {
                // 子ローの場合
                if (rowPattern_.equals("XX")) {
                    // XX     (row)
                    retValue += "Item" + NameFormatter.XX2Xx(rowName_);
                } else {
                    throw new UnsupportedOperationException();
                }
            }
        } catch (Exception e) {
            throw e;
        }
        return retValue;
    }
    
    /**
     * @return BO の実装クラス名を返す
     */
    public String getBoImplClassName() throws Exception {
        String retValue = null;
        try {
            // Built on the interface name, so the same pattern rules and exceptions apply, for
            // example AddrBookItemRc1Impl.
            retValue = getBoInterfaceClassName() + "Impl";
        } catch (Exception e) {
            throw e;
        }
        return retValue;
    }
        
    /**
     * @param field_name: フィールド名
     * @return xxYy
     * @expected adr_key --> adrKey
     */
    public String field2xxYy(String field_name) throws Exception {
        String retValue = null;
        try {
            // With XX_YY, adr_key or ADR_KEY becomes adrKey. With XxYy, AdrKey becomes adrKey by
            // lowering only its first character.
            if (fieldPattern_.equals("XX_YY")) {
                // XX_YY
                retValue = NameFormatter.XX_YY2xxYy(field_name);
                
            } else if (fieldPattern_.equals("XxYy")) {
                // XxYy
                retValue = NameFormatter.XxYy2xxYy(field_name);
                
            } else {
                throw new UnsupportedOperationException();
            }
        } catch (Exception e) {
            throw e;
        }
        return retValue;
    }
    
    /**
     * @param field_name: フィールド名
     * @return FIELD_DESC_XX_YY 型の文字列
     * @expected ADR_KEY --> FIELD_DESC_ADR_KEY
     */
    public String field2FIELD_DESC_XX_YY(String field_name) throws Exception {
        String name = null;
        try {            
            // XX_YY names pass through unchanged. XxYy names are split before each capital, so
            // AdrKey gives ADR_KEY and the result FIELD_DESC_ADR_KEY.
            if (fieldPattern_.equals("XX_YY")) {
                // XX_YY
                name = NameFormatter.XX_YY2XX_YY(field_name);
                
            } else if (fieldPattern_.equals("XxYy")) {
                // XxYy
                name = NameFormatter.XxYy2XX_YY(field_name);
                
            } else {
                throw new UnsupportedOperationException();
            }
                        
        } catch (Exception e) {
            throw e;
        }        
        return "FIELD_DESC_" + name;
    }
    
    /**
     * @param field_name の名前（addr_key)
     * @return  XxYy（AddrKey型）
     * @expected  addr_key --> AddrKey
     */
    public String field2XxYy(String field_name) throws Exception {
        String retValue = null;
        try {
            // XX_YY splits on underscores and capitalises each part, so adr_key gives AdrKey; XxYy
            // names are returned unchanged.
            if (fieldPattern_.equals("XX_YY")) {
                // XX_YY
                retValue = NameFormatter.XX_YY2XxYy(field_name);
                
            } else if (fieldPattern_.equals("XxYy")) {
                // XxYy
                retValue = NameFormatter.XxYy2XxYy(field_name);
                
            } else {
                throw new UnsupportedOperationException();
            }
        } catch (Exception e) {
            throw e;
        }
        return retValue;
    }
    
    
}
