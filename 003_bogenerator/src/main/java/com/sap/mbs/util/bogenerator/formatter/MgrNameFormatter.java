/*
 * Derives manager-related names for one business object from the patterns in NameFormatter. The
 * base class name from getBaseClassName serves as the top BO name. It is suffixed with Manager for
 * the interface and ManagerImpl for the implementation, and joined with Item and a row name for
 * child BOs. Constant and descriptor names are built by string assembly. Where a conversion
 * applies, the boPattern or rowPattern decides it, and unsupported patterns raise
 * UnsupportedOperationException.
 */
package com.sap.mbs.util.bogenerator.formatter;

import com.sap.mbs.util.bogenerator.UserProperty;

/**
 *
 * @description 以下のクラス名を生成する
 *                     Mgr インタフェース名        e.g: EntityManager.java
 *                     Mgr 実装名                      e.g: EntityManagerImpl.java 
 *
 */

public class MgrNameFormatter extends NameFormatter {    
    
    /**
     * Constructor
     */
    public MgrNameFormatter(String boPattern, String rowPattern, String fieldPattern, String boName) {
        super(boPattern, rowPattern, fieldPattern, boName);
    }
    
    public MgrNameFormatter(UserProperty userProperty, String boName) {
        super(userProperty, boName);
    }
    
    /**
     * @return マネージャク名のインタフェース名を返す
     */
    public String getMgrInterfaceClassName() throws Exception {
        String retValue = null;
        try {
            // Example: boPattern Xx_Yy and boName Addr_Book give AddrBook, so the interface is
            // AddrBookManager and the implementation AddrBookManagerImpl.
            retValue = getBaseClassName() + "Manager";
        } catch (Exception e) {
            throw e;
        }
        return retValue;
    }
    
    /**
     * @return マネージャ名の実装クラス名を返す
     */
    public String getMgrImplClassName() throws Exception {
        String retValue = null;
        try {
            retValue = getMgrInterfaceClassName() + "Impl";
        } catch (Exception e) {
            throw e;
        }
        return retValue;
    }
    
    
    /**
     * @return Top bo name
     */
    public String getTopBusinessObjectName() throws Exception {
        String retValue = null;
        try {
            retValue = getBaseClassName();
        } catch (Exception e) {
            throw e;
        }
        return retValue;
    }
    
        
    /**
     * @param bo_name BO名
     * @return  XX_YY_NAME 型の文字列
     * @expected AddrBook --> ADDR_BOOK_NAME
     */
    public String businessObject2BusinessObjectConstant(String bo_name) throws Exception { 
        String retValue = null;
        try {                        
            // Splits before capitals whatever boPattern is, so the argument is read as an XxYy
            // name: AddrBook gives ADDR_BOOK_NAME.
            retValue = NameFormatter.XxYy2XX_YY_NAME(bo_name);
            
        } catch (Exception e) {
            throw e;
        }        
        return retValue;
    }
    
    /**
     * @return top bo のフィールドディスクリプタ名（ROW_?_DESC）を返す
     */
    public String getTopRowDescriptorName() throws Exception {
        String retValue = null;
        try {            
            // A fixed name, independent of the BO name and patterns.
            retValue = "ROW_TOP_DESC";
        } catch (Exception e) {
            throw e;
        }
        return retValue;
    }
    
        
    /**
     * @param childRowName 子ローの名前
     * @return 子ローのフィールドディスクリプタ名（ROW_?_DESC)
     */
    public String getChildRowDescriptorName(String childRowName) throws Exception {
        String retValue = null;
        try {
                // The row name is inserted as given, without case conversion: RC1 gives
                // ROW_RC1_DESC.
                retValue = "ROW_" + childRowName + "_DESC";            
        } catch (Exception e) {
            throw e;
        } 
        return retValue;
    }
    
        
    /**
     * @param childRowName 子ローの名前
     * @return 子ローの 子インタフェース bo名
     */
    public String getChildBusinessObjectName(String childRowName) throws Exception {
        String retValue = null;
        try {
            // Same rule as a child row in BoNameFormatter: with rowPattern XX, base AddrBook and
            // row RC1 give AddrBookItemRc1, and other row patterns throw.
            if (rowPattern_.equals("XX")) {
                retValue = getBaseClassName() + "Item" + NameFormatter.XX2Xx(childRowName);
            } else {
                throw new UnsupportedOperationException();
            }        
        } catch (Exception e) {
            throw e;
        }        
        return retValue;
    }
    
        
    /**
     * @return bo名の ?_NAME 文字列
     * @description BO名を ?_NAME の形に変換する 
     * @expected Address --> ADDRESS_NAME
     * @expected addr_key　--> ADDR_KEY_NAME
     * 
     */
    public String bo2XX_YY_NAME() throws Exception {
        String retValue = null;
        try {
            // Only the XX_YY and Xx_Yy boPatterns are handled here; XxYy, which getBaseClassName
            // accepts, throws. Both branches end upper-cased with _NAME appended, so Addr_Book
            // gives ADDR_BOOK_NAME.
            if (boPattern_.equals("XX_YY")) {
                // XX_YY
                retValue = NameFormatter.XX_YY2XX_YY_NAME(boName_);
                
            } else if (boPattern_.equals("Xx_Yy")) {
                // Xx_Yy
                retValue = NameFormatter.Xx_Yy2XX_YY_NAME(boName_);
                
            } else {
                throw new UnsupportedOperationException();
            }
        } catch (Exception e) {
            throw e;
        }
        return retValue;
    }
}
