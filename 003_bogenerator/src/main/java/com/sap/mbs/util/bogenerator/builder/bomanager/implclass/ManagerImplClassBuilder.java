/*
 * Generates the Java source of a manager implementation class for one sync business object by
 * filling text templates and saving the result. createManagerClasses is the entry point: it first
 * calls _init, which builds helper_ and formatter_, and every other private method reads those two
 * fields. It then collects a Hashtable of values (package names, author, date, class names) plus
 * method text rendered from per-method templates for the top row, each child row and each
 * relation. Finally it parses "template.txt" with that map and saves the class. Superclass
 * permission checks decide which create, insert, update, delete and copy fragments are rendered; a
 * disallowed fragment is stored as an empty string, so every key is always present in the map.
 */
package com.sap.mbs.util.bogenerator.builder.bomanager.implclass;

import com.sap.mbs.util.bogenerator.UserProperty;
import com.sap.mbs.util.bogenerator.builder.BuildHelper;
import com.sap.mbs.util.bogenerator.builder.IClassBuilder;
import com.sap.mbs.util.bogenerator.builder.bomanager.AbstractManagerClassBuilder;
import com.sap.mbs.util.bogenerator.formatter.BoNameFormatter;
import com.sap.mbs.util.bogenerator.formatter.MgrNameFormatter;
import com.sap.mbs.util.bogenerator.meta.RelationDefinition;
import com.sap.mbs.util.bogenerator.meta.RowDefinition;
import com.sap.mbs.util.bogenerator.meta.SyncBoDefinition;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
 * The superclass supplies the definition queries used here, such as getBoName, hasChildRow,
 * getChildRowNames, hasRelation, getRelations and the isAllowToAdd... permission checks.
 */
public class ManagerImplClassBuilder
    extends AbstractManagerClassBuilder
    implements IClassBuilder
{
    /**
     * Null until _init runs. It renders every template and saves the finished class, so any
     * renderer called before createManagerClasses would fail on it.
     */
    private BuildHelper helper_ = null;
    /**
     * Null until _init runs. It derives every class, business object, constant and descriptor name
     * placed into the templates from the user patterns and this builder's BO name.
     */
    private MgrNameFormatter formatter_ = null;

    /**
     * Only hands the definition to the superclass. helper_ and formatter_ are built later in _init
     * because they need a UserProperty, which only createManagerClasses receives.
     */
    public ManagerImplClassBuilder(final SyncBoDefinition syncBo)
        throws Exception
    {
        super(syncBo);
	}

    /**
     * Prepares the shared state for one generation run and is called again on each
     * createManagerClasses call, which replaces both fields.
     */
    private void _init(final UserProperty property)
        throws Exception
    {
        try {
            // The helper is bound to this builder, and mkJavaSrcDirs is called before any content
            // is rendered or saved.
            helper_ = new BuildHelper(this);
            helper_.mkJavaSrcDirs();
            // The formatter combines the user's BO, row and field patterns with this builder's BO
            // name. _getRelationMethods later reads the same three patterns back from it for other
            // business objects.
            formatter_ = new MgrNameFormatter(property.getBoPattern(),
                                              property.getRowPattern(),
                                              property.getFieldPattern(),
                                              getBoName());
        }
        catch (Exception e) {
            // Rethrows the same exception unchanged. If the formatter constructor fails, helper_
            // has already been replaced while formatter_ still holds its earlier value.
            throw e;
        }
    }

    /**
     * Renders and saves the complete implementation class. All fragments are produced before
     * saveClass is called, so an exception in any step means no save happens during this call.
     */
    public void createManagerClasses(final UserProperty property)
        throws Exception
    {
        Hashtable params=null;
        try {
            // Must run first, because every renderer below reads helper_ and formatter_.
            _init(property);
            
            // These values are computed once and reused. TOP_BO_NAME in particular is passed to
            // every top-row and child-row renderer so that all fragments agree on the same name.
            String CLASS_NAME = formatter_.getMgrImplClassName();
            String TOP_BO_NAME = formatter_.getTopBusinessObjectName();
            String INTERFACE_CLASS_NAME = formatter_.getMgrInterfaceClassName();
            String AUTHOR = property.getAuthor();
            String CURRENT_DATE = property.getCurrentDate();
            String IMPL_PACKAGE_NAME = property.getImplPackageName();
            String INTERFACE_PACKAGE_NAME = property.getInterfacePackageName();
            
            // The map keys are the names under which getParsedContent receives the values together
            // with template.txt.
            params = new Hashtable();
            params.put("package_name",     IMPL_PACKAGE_NAME);
            params.put("interface_package_name", INTERFACE_PACKAGE_NAME);
            params.put("author",           AUTHOR);
            params.put("current_date",     CURRENT_DATE);  
            params.put("class_name",       CLASS_NAME);
            params.put("interface_name",   INTERFACE_CLASS_NAME);
            params.put("top_bo_name",      TOP_BO_NAME);
            
            // Both constant blocks contain one top-row section followed by one section per child
            // row.
            params.put("naming_constant",  _getNamingServiceConstant(TOP_BO_NAME));
            params.put("descriptor_constant",  _getDescriptorConstant(property));
            params.put("lookup_method",    _getLookupImplMethod(TOP_BO_NAME));
            params.put("get_method",       _getGetImplMethod(TOP_BO_NAME));
            params.put("createcheck_method",_getCreateCheckImplMethod(TOP_BO_NAME));
            // Top-row write methods are chosen in two ways. If create/insert is allowed, create,
            // insert, update and delete are all rendered, and copy is rendered only when a child
            // row exists. Otherwise create and insert are empty, and update, copy and delete each
            // follow their own flag. For example, with create/insert denied, update allowed, copy
            // denied and delete allowed, update_method and delete_method hold text while
            // create_method, insert_method and copy_method are "".
            if (isAllowToAddCreateInsertMethods()) {
                params.put("create_method",    _getCreateImplMethod(TOP_BO_NAME));
                params.put("insert_method",    _getInsertImplMethod(TOP_BO_NAME));
                params.put("update_method",    _getUpdateImplMethod(TOP_BO_NAME));
                params.put("delete_method",    _getDeleteImplMethod(TOP_BO_NAME));
                
                // In this branch copy depends on child rows, not on isAllowToAddCopyMethod.
                if(hasChildRow()) {
                    params.put("copy_method",  _getCopyImplMethod(TOP_BO_NAME));
                }
                else {
                    params.put("copy_method",  "");
                }
            }
            else {
                params.put("create_method",    "");
                params.put("insert_method",    "");
                
                if (isAllowToAddUpdateMethod()) {
                    params.put("update_method",    _getUpdateImplMethod(TOP_BO_NAME));
                }
                else {
                    params.put("update_method", "");
                }
                
                if (isAllowToAddCopyMethod()) {
                    params.put("copy_method",      _getCopyImplMethod(TOP_BO_NAME));
                }
                else {
                    params.put("copy_method", "");
                }

                if (isAllowToAddDeleteMethod()) {
                    params.put("delete_method",    _getDeleteImplMethod(TOP_BO_NAME));
                }
                else {
                    params.put("delete_method", "");
                }
            }
            
            // Each relation adds one rendered block followed by a newline, in the order
            // getRelations holds them. Three relations therefore give three blocks joined by "\n",
            // each with a trailing newline.
            if (hasRelation()) {
                StringBuffer buf = new StringBuffer();
                
                Vector relations = getRelations();
                Enumeration e = relations.elements();
                while (e.hasMoreElements()) {
                    RelationDefinition re = (RelationDefinition)e.nextElement();
                    buf.append(_getRelationMethods(re, property) + "\n");
                }
                params.put("relation_methods",  buf.toString());
            }
            else {
                params.put("relation_methods",  "");
            }// if (hasRelation())
                
            // Child-row methods come from a separate permission check inside
            // _buildMethods4ChildRow, not from the top-row flags above.
            if(hasChildRow()) {
                String buf = _buildMethods4ChildRow(TOP_BO_NAME);
                params.put("child_methods", buf);
            }
            else {
                params.put("child_methods", "");
            }
            
            // The main template is filled only after the map is complete. The result is saved
            // under the impl package with the generated implementation class name.
            String content = helper_.getParsedContent("template.txt", params);
            helper_.saveClass(IMPL_PACKAGE_NAME, CLASS_NAME, content);
        }
        catch (Exception e) {
            // Rethrows unchanged, so saveClass is never reached when any earlier step fails.
            throw e;
        }
    }

    /**
     * Builds the per-child-row method text. Each child row, in getChildRowNames order, gets
     * lookup, get, create-check and lookup-parent blocks, each ending with "\n". If
     * isAllowToAddCreateInsertUpdateDeleteMethods is true, create, insert, update and delete
     * blocks follow. With two child rows and writes allowed, that is 16 blocks. With no child rows
     * the result is an empty string.
     */
    private String _buildMethods4ChildRow(final String topBoName)
        throws Exception
    {
        StringBuffer buf=null;
        try {
            buf = new StringBuffer();
            Enumeration e = getChildRowNames();
            while (e.hasMoreElements()) {
                String childRowName = (String)e.nextElement();
                
                buf.append(_getLookupImplMethod2(topBoName, childRowName) + "\n");
                buf.append(_getGetImplMethod2(topBoName, childRowName) + "\n");
                buf.append(_getCreateCheckImplMethod2(topBoName, childRowName) + "\n");
                buf.append(_getLookupParentMethod(topBoName, childRowName) + "\n");
                
                // The permission check is made inside the loop, once per child row, instead of
                // using the top-row flags in createManagerClasses.
                if (isAllowToAddCreateInsertUpdateDeleteMethods()) {
                    buf.append(_getCreateImplMethod2(topBoName, childRowName) + "\n");
                    buf.append(_getInsertImplMethod2(topBoName, childRowName) + "\n");
                    buf.append(_getUpdateImplMethod2(topBoName, childRowName) + "\n");
                    buf.append(_getDeleteImplMethod2(topBoName, childRowName) + "\n");
                }                
            }// while
        }
        catch (Exception e) {
            throw e;
        }
        return buf.toString();
    }
    
    /**
     * Get the comments for constants for other businessobjects' names
     * @return String
     * @exception Exception thrown if error
     */
    private String _getNamingServiceConstant(final String topBoName)
        throws Exception
    {
        // Output is one block from the top-row template, then one block per child row from the
        // second template, each followed by a newline.
        StringBuffer buf = new StringBuffer();
        String infile   = "constant_naming_service.txt"; // for top row only
        String infile2   = "constant_naming_service2.txt"; // for child row only
        
        try {
            // The top name and its constant are both derived from formatter_; the constant comes
            // from businessObject2BusinessObjectConstant applied to that name.
            String TOP_BO_NAME = formatter_.getTopBusinessObjectName();
            String TOP_BO_CONSTANT = formatter_.businessObject2BusinessObjectConstant(TOP_BO_NAME);
            
            Hashtable params = new Hashtable();
            params.put("top_bo_name",       TOP_BO_NAME);
            params.put("top_constant_name", TOP_BO_CONSTANT);
            buf.append(helper_.getParsedContent(infile, params) + "\n");
    
            Enumeration e = getChildRowNames();
            while (e.hasMoreElements()) {
                String childRowName = (String)e.nextElement();
                String CHILD_BO_NAME = formatter_.getChildBusinessObjectName(childRowName);
                String CHILD_BO_CONSTANT = formatter_.businessObject2BusinessObjectConstant(CHILD_BO_NAME);
                
                // A fresh map is used for each child, so a child template sees only its two child
                // keys and none of the top-row keys.
                params = new Hashtable();
                params.put("child_bo_name",       CHILD_BO_NAME);
                params.put("child_constant_name", CHILD_BO_CONSTANT);
                
                buf.append(helper_.getParsedContent(infile2, params) + "\n");
            }// while
        }
        catch (Exception e) {
            throw e;
        }
        return (buf.toString());
    }

    /**
     * Get the comments for constants for other businessobjects' descriptors
     * @return String
     * @exception Exception thrown if error
     */
    private String _getDescriptorConstant(final UserProperty property)
        throws Exception
    {
        // Same layout as the naming constants: one top-row descriptor block, then one block per
        // child row, each followed by a newline.
        StringBuffer buf = new StringBuffer();
        String infile   = "constant_descriptor.txt"; // for top row only
        String infile2   = "constant_descriptor2.txt"; // for child row only
        
        try {
            String TOP_ROW_DESC_NAME =  formatter_.getTopRowDescriptorName();
            String IMPL_PACKAGE_NAME = property.getImplPackageName();
            String PROPERTY_NAME = property.getPropertyFileName();
            
            Hashtable params = new Hashtable();
            params.put("impl_package_name",   IMPL_PACKAGE_NAME);
            params.put("property_file_name",  PROPERTY_NAME);
            params.put("top_constant_name",   TOP_ROW_DESC_NAME);
            // The impl package, property file name and sync BO name are given only to the top-row
            // block. Child blocks receive none of them.
            params.put("syncbo_name",         formatter_.getSyncBoName());
            buf.append(helper_.getParsedContent(infile, params) + "\n");
    
            Enumeration e = getChildRowNames();
            while (e.hasMoreElements()) {
                String childRowName = (String)e.nextElement();
                String CHILD_ROW_DESC_NAME =  formatter_.getChildRowDescriptorName(childRowName);
                
                params = new Hashtable();
                // The raw child row name is passed next to the descriptor name that formatter_
                // derives from it, so the template can use either one.
                params.put("child_row_name",       childRowName);
                params.put("child_constant_name", CHILD_ROW_DESC_NAME);
                
                buf.append(helper_.getParsedContent(infile2, params) + "\n");
            }// while
        }
        catch (Exception e) {
            throw e;
        }
        return (buf.toString());
    }

    /**
     * Renders the top-row create-check method. top_bo_name comes from the parameter while the
     * constant is derived from formatter_'s own top name; in createManagerClasses both come from
     * the same getTopBusinessObjectName call.
     */
    private String _getCreateCheckImplMethod(final String topBoName)
        throws Exception
    {
        StringBuffer buf = new StringBuffer();
        String infile   = "method_createcheck.txt";
        
        try {
            String TOP_BO_NAME = formatter_.getTopBusinessObjectName();
            String TOP_BO_CONSTANT = formatter_.businessObject2BusinessObjectConstant(TOP_BO_NAME);
            
            Hashtable params = new Hashtable();
            params.put("top_bo_name",       topBoName);
            params.put("bo_name_constant",  TOP_BO_CONSTANT);
            buf.append(helper_.getParsedContent(infile, params));
        }
        catch (Exception e) {
            throw e;
        }
        return (buf.toString());
    }
    
    /**
     * Fills method_lookup.txt with only the top BO name. Like the other single-key top-row
     * renderers, it adds no trailing newline; createManagerClasses stores the result in the map as
     * is.
     */
    private String _getLookupImplMethod(final String topBoName)
        throws Exception
    {
        StringBuffer buf = new StringBuffer();
        String infile   = "method_lookup.txt";
        
        try {
            Hashtable params = new Hashtable();
            params.put("top_bo_name",       topBoName);
            buf.append(helper_.getParsedContent(infile, params));
        }
        catch (Exception e) {
            throw e;
        }
        return (buf.toString());
    }
    
    /**
     * Renders the top-row get method from method_get.txt with the top BO name as its only value.
     */
    private String _getGetImplMethod(final String topBoName)
        throws Exception
    {
        StringBuffer buf = new StringBuffer();
        String infile   = "method_get.txt";
        
        try {
            Hashtable params = new Hashtable();
            params.put("top_bo_name",       topBoName);
            buf.append(helper_.getParsedContent(infile, params));
        }
        catch (Exception e) {
            throw e;
        }
        return (buf.toString());
    }
    
    /**
     * Renders the top-row create method. It is called only when create/insert methods are allowed.
     */
    private String _getCreateImplMethod(final String topBoName)
        throws Exception
    {
        StringBuffer buf = new StringBuffer();
        String infile   = "method_create.txt";
        
        try {

            Hashtable params = new Hashtable();
            params.put("top_bo_name",       topBoName);
            buf.append(helper_.getParsedContent(infile, params));
        }
        catch (Exception e) {
            throw e;
        }
        return (buf.toString());
    }
    
    /**
     * Renders the top-row insert method. It is called under the same condition as the create
     * method.
     */
    private String _getInsertImplMethod(final String topBoName)
        throws Exception
    {
        StringBuffer buf = new StringBuffer();
        String infile   = "method_insert.txt";
        
        try {

            Hashtable params = new Hashtable();
            params.put("top_bo_name",       topBoName);
            buf.append(helper_.getParsedContent(infile, params));
        }
        catch (Exception e) {
            throw e;
        }
        return (buf.toString());
    }
    
    /**
     * Renders the copy method. It is reached either when child rows exist and create/insert is
     * allowed, or when isAllowToAddCopyMethod is true.
     */
    private String _getCopyImplMethod(final String topBoName)
        throws Exception
    {
        StringBuffer buf = new StringBuffer();
        String infile   = "method_copy.txt";
        
        try {

            Hashtable params = new Hashtable();
            params.put("top_bo_name",       topBoName);
            buf.append(helper_.getParsedContent(infile, params));
        }
        catch (Exception e) {
            throw e;
        }
        return (buf.toString());
    }

    /**
     * Renders the top-row update method. It is reached through the create/insert branch or through
     * isAllowToAddUpdateMethod.
     */
    private String _getUpdateImplMethod(final String topBoName)
        throws Exception
    {
        StringBuffer buf = new StringBuffer();
        String infile   = "method_update.txt";
        
        try {

            Hashtable params = new Hashtable();
            params.put("top_bo_name",       topBoName);
            buf.append(helper_.getParsedContent(infile, params));
        }
        catch (Exception e) {
            throw e;
        }
        return (buf.toString());
    }

    /**
     * Renders the top-row delete method. It is reached through the create/insert branch or through
     * isAllowToAddDeleteMethod.
     */
    private String _getDeleteImplMethod(final String topBoName)
        throws Exception
    {
        StringBuffer buf = new StringBuffer();
        String infile   = "method_delete.txt";
        
        try {

            Hashtable params = new Hashtable();
            params.put("top_bo_name",       topBoName);
            buf.append(helper_.getParsedContent(infile, params));
        }
        catch (Exception e) {
            throw e;
        }
        return (buf.toString());
    }

    /**
     * Child-row counterpart of the create check. The constant is derived from the child BO name,
     * not the top one, and is passed under its own key, child_bo_name_constant.
     */
    private String _getCreateCheckImplMethod2(final String topBoName,
                                              final String childName)
        throws Exception
    {
        StringBuffer buf = new StringBuffer();
        String infile   = "method_createcheck2.txt";
        
        try {
            String CHILD_BO_NAME = formatter_.getChildBusinessObjectName(childName);
            String CHILD_BO_CONSTANT = formatter_.businessObject2BusinessObjectConstant(CHILD_BO_NAME);
            
            Hashtable params = new Hashtable();
            params.put("top_bo_name",       topBoName);
            params.put("child_bo_name",     CHILD_BO_NAME);
            params.put("child_bo_name_constant",  CHILD_BO_CONSTANT);
            buf.append(helper_.getParsedContent(infile, params));
        }
        catch (Exception e) {
            throw e;
        }
        return (buf.toString());
    }

    /**
     * Renders a child-row lookup that receives both the top BO name and the child BO name derived
     * from the raw child row name.
     */
    private String _getLookupImplMethod2(final String topBoName,
                                         final String childName)
        throws Exception
    {
        StringBuffer buf = new StringBuffer();
        String infile   = "method_lookup2.txt";
        
        try {
            String CHILD_BO_NAME = formatter_.getChildBusinessObjectName(childName);
            
            Hashtable params = new Hashtable();
            params.put("top_bo_name",       topBoName);
            params.put("child_bo_name",     CHILD_BO_NAME);
            buf.append(helper_.getParsedContent(infile, params));
        }
        catch (Exception e) {
            throw e;
        }
        return (buf.toString());
    }

    /**
     * The child row's descriptor name goes under the key descriptor_constant here, while
     * _getCreateImplMethod2 passes the same kind of value as child_constant_name.
     */
    private String _getGetImplMethod2(final String topBoName,
                                      final String childName)
        throws Exception
    {
        StringBuffer buf = new StringBuffer();
        String infile   = "method_get2.txt";
        
        try {

            String CHILD_BO_NAME = formatter_.getChildBusinessObjectName(childName);
            String CHILD_ROW_DESC_NAME = formatter_.getChildRowDescriptorName(childName);
            
            Hashtable params = new Hashtable();
            params.put("top_bo_name",       topBoName);
            params.put("child_bo_name",     CHILD_BO_NAME);
            params.put("descriptor_constant",  CHILD_ROW_DESC_NAME);
            buf.append(helper_.getParsedContent(infile, params));
        }
        catch (Exception e) {
            throw e;
        }
        return (buf.toString());
    }

    /**
     * Renders a child-row create method. It adds the child row descriptor name under
     * child_constant_name to the top and child BO names.
     */
    private String _getCreateImplMethod2(final String topBoName,
                                         final String childName)
        throws Exception
    {
        StringBuffer buf = new StringBuffer();
        String infile   = "method_create2.txt";
        try {
            String CHILD_BO_NAME = formatter_.getChildBusinessObjectName(childName);
            String CHILD_ROW_DESC_NAME = formatter_.getChildRowDescriptorName(childName);
            
            Hashtable params = new Hashtable();
            params.put("top_bo_name",       topBoName);
            params.put("child_bo_name",     CHILD_BO_NAME);
            params.put("child_constant_name",  CHILD_ROW_DESC_NAME);
            buf.append(helper_.getParsedContent(infile, params));
        }
        catch (Exception e) {
            throw e;
        }
        return (buf.toString());
    }

    /**
     * Renders a child-row insert method with only the top and child BO names.
     */
    private String _getInsertImplMethod2(final String topBoName,
                                         final String childName)
        throws Exception
    {
        StringBuffer buf = new StringBuffer();
        String infile   = "method_insert2.txt";
        try {
            String CHILD_BO_NAME = formatter_.getChildBusinessObjectName(childName);
            
            Hashtable params = new Hashtable();
            params.put("top_bo_name",       topBoName);
            params.put("child_bo_name",     CHILD_BO_NAME);
            buf.append(helper_.getParsedContent(infile, params));
        }
        catch (Exception e) {
            throw e;
        }
        return (buf.toString());
    }
    
    /**
     * Renders a child-row update method with only the top and child BO names.
     */
    private String _getUpdateImplMethod2(final String topBoName,
                                         final String childName)
        throws Exception
    {
        StringBuffer buf = new StringBuffer();
        String infile   = "method_update2.txt";
        try {
            String CHILD_BO_NAME = formatter_.getChildBusinessObjectName(childName);

            Hashtable params = new Hashtable();
            params.put("top_bo_name",       topBoName);
            params.put("child_bo_name",     CHILD_BO_NAME);
            buf.append(helper_.getParsedContent(infile, params));
        }
        catch (Exception e) {
            throw e;
        }
        return (buf.toString());
    }
    
    /**
     * Renders a child-row delete method with only the top and child BO names.
     */
    private String _getDeleteImplMethod2(final String topBoName,
                                         final String childName)
        throws Exception
    {
        StringBuffer buf = new StringBuffer();
        String infile   = "method_delete2.txt";
        try {
            String CHILD_BO_NAME = formatter_.getChildBusinessObjectName(childName);

            Hashtable params = new Hashtable();
            params.put("top_bo_name",       topBoName);
            params.put("child_bo_name",     CHILD_BO_NAME);
            buf.append(helper_.getParsedContent(infile, params));
        }
        catch (Exception e) {
            throw e;
        }
        return (buf.toString());
    }
    
    /**
     * Renders, for each child row, the method that leads from the child back to the top business
     * object. It receives both names.
     */
    private String _getLookupParentMethod(final String topBoName,
                                          final String childName)
        throws Exception
    {
        StringBuffer buf = new StringBuffer();
        String infile   = "method_lookup_parent.txt";
        try {
            String CHILD_BO_NAME = formatter_.getChildBusinessObjectName(childName);
            Hashtable params = new Hashtable();
            params.put("top_bo_name",       topBoName);
            params.put("child_bo_name",     CHILD_BO_NAME);
            buf.append(helper_.getParsedContent(infile, params));
        }
        catch (Exception e) {
            throw e;
        }
        return (buf.toString());
    }
    
    /**
     * Chooses the relation template by the kind of source row. The target formatter is always
     * built with a final argument of false. A top source row gets one false-flag formatter and
     * methods_relation.txt. A child source row gets two formatters on the same BO and row name,
     * one with true and one with false, and methods_relation2.txt.
     */
    private String _getRelationMethods(final RelationDefinition re,
                                       final UserProperty property)
        throws Exception
    {
        String buf = null;
        try {
            // The patterns are read back from formatter_, so relation names follow the same user
            // patterns as the rest of the class.
            String boPattern = formatter_.getBoPattern();
            String rowPattern = formatter_.getRowPattern();
            String fieldPattern = formatter_.getFieldPattern();
            BoNameFormatter to = new BoNameFormatter(boPattern,
                                                     rowPattern,
                                                     fieldPattern,
                                                     re.getToBoName(),
                                                     re.getToRowName(),
                                                     false);
            BoNameFormatter from = null;
                         
            RowDefinition row = re.getFromRowDefinition();
            if (row.isTopRow()) {
                from = new BoNameFormatter(boPattern,
                                           rowPattern,
                                           fieldPattern,
                                           re.getFromBoName(),
                                           re.getFromRowName(),
                                           false);
                buf = _getRelationMethods1(re, property, to, from);
            }
            else {
                from = new BoNameFormatter(boPattern,
                                           rowPattern,
                                           fieldPattern,
                                           re.getFromBoName(),
                                           re.getFromRowName(),
                                           true);
                // The parent formatter differs from the from formatter only in its final argument.
                // Its interface class name becomes parent_name in the second relation template.
                BoNameFormatter parent = new BoNameFormatter(boPattern,
                                                             rowPattern,
                                                             fieldPattern,
                                                             re.getFromBoName(),
                                                             re.getFromRowName(),
                                                             false);
                buf = _getRelationMethods2(re, property, to, from, parent);
            }// have to distinguish if parent is top row. 
        }
        catch (Exception e) {
            throw e;
        }
        return (buf);
    }
    
    /**
     * Fills the top-row relation template. The key interface_name carries the interface package
     * name, not a class name. The field name is the source field converted by the from formatter's
     * field2XxYy.
     */
    private String _getRelationMethods1(final RelationDefinition re,
                                        final UserProperty property,
                                        final BoNameFormatter to,
                                        final BoNameFormatter from)
        throws Exception
    {
        StringBuffer buf = new StringBuffer();
        String infile   = "methods_relation.txt";
        
        try {
            String fromFieldName = re.getFromFieldName();

            String BO_NAME = from.getBoInterfaceClassName();
            String TARGET_NAME = to.getBoInterfaceClassName();
            // The field is formatted by the source side's formatter, not the target's, because it
            // belongs to the source row.
            String FIELD_NAME = from.field2XxYy(fromFieldName);
            String INTERFACE_PACKAGE_NAME = property.getInterfacePackageName();
            
            Hashtable params = new Hashtable();
            params.put("interface_name",   INTERFACE_PACKAGE_NAME);
            params.put("bo_name",          BO_NAME);
            params.put("target_name",      TARGET_NAME);
            params.put("field_name",       FIELD_NAME);
            
            buf.append(helper_.getParsedContent(infile, params));
        }
        catch (Exception e) {
            throw e;
        }
        return (buf.toString());
    }

    /**
     * Same as the top-row variant, plus parent_name, which is the interface class name from the
     * false-flag formatter built for the source BO and row.
     */
    private String _getRelationMethods2(final RelationDefinition re,
                                        final UserProperty property,
                                        final BoNameFormatter to,
                                        final BoNameFormatter from,
                                        final BoNameFormatter parent)
        throws Exception
    {
        StringBuffer buf = new StringBuffer();
        String infile   = "methods_relation2.txt";
        
        try {
            String fromFieldName = re.getFromFieldName();

            String BO_NAME = from.getBoInterfaceClassName();
            String PARENT_NAME = parent.getBoInterfaceClassName();
            String TARGET_NAME = to.getBoInterfaceClassName();
            // The field name again comes from the true-flag from formatter, so it is formatted the
            // same way as bo_name.
            String FIELD_NAME = from.field2XxYy(fromFieldName);
            String INTERFACE_PACKAGE_NAME = property.getInterfacePackageName();
            
            Hashtable params = new Hashtable();
            params.put("interface_name",   INTERFACE_PACKAGE_NAME);
            params.put("bo_name",          BO_NAME);
            params.put("target_name",      TARGET_NAME);
            params.put("field_name",       FIELD_NAME);
            params.put("parent_name",      PARENT_NAME);
            buf.append(helper_.getParsedContent(infile, params));
        }
        catch (Exception e) {
            throw e;
        }
        return (buf.toString());
    }

}
