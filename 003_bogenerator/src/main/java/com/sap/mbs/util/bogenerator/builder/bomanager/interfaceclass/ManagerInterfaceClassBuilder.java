/*
 * Generates the source of a manager interface for one synchronized business object by filling a
 * master text template with fragments rendered from smaller templates. createManagerClasses calls
 * _init first to create the BuildHelper and name formatter that every other method relies on. It
 * then renders method fragments for the top object, one block per child row, and one block per
 * relation. All fragments go into a Hashtable under fixed placeholder keys, are merged into
 * template.txt, and the result is saved under the interface package. Exceptions from formatting,
 * parsing or saving are rethrown unchanged to the caller.
 */
package com.sap.mbs.util.bogenerator.builder.bomanager.interfaceclass;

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
 * Builds the Business Object Manager interface class
 */
public class ManagerInterfaceClassBuilder extends AbstractManagerClassBuilder implements IClassBuilder {  
    /**
     * Shared template parser and writer. It is null until _init runs inside createManagerClasses,
     * so the private fragment builders below only work once that entry point has started.
     */
    private BuildHelper helper_ = null;

    /**
     * Supplies the interface class name, the top object name and child object names, all derived
     * from the user's bo, row and field patterns. It is set in _init together with helper_.
     */
    private MgrNameFormatter formatter_ = null;

    /**
     * Only passes the definition to the superclass. Both fields stay null here, so the builder is
     * not usable for fragments until createManagerClasses runs.
     */
    public ManagerInterfaceClassBuilder(SyncBoDefinition syncBo) throws Exception {
        super(syncBo);
    }

    /**
     * Builds the two shared collaborators in a fixed order: the helper bound to this builder
     * first, then the formatter. The catch block rethrows the same exception, so a failure here
     * aborts generation before any template is read.
     */
    private void _init(UserProperty property) throws Exception {
        try {
            helper_ = new BuildHelper(this);
            // Runs before any template is parsed or any class is saved, so the output location is
            // prepared before content exists.
            helper_.mkJavaSrcDirs();
            
            
            // The formatter combines the user's three naming patterns with this builder's own BO
            // name. Every later name lookup, including the relation patterns read back in
            // _getRelationMethods, comes from this instance.
            formatter_ = new MgrNameFormatter(property.getBoPattern(),
                                              property.getRowPattern(),
                                              property.getFieldPattern(),
                                              getBoName()); 
        }
        catch (Exception e) {
            throw e;
        }
    }

    /**
     * Main entry point
     */
    public void createManagerClasses(UserProperty property) throws Exception {
        // The substitution map for template.txt; each key below names a placeholder in that
        // template.
        Hashtable params = null;

        try {
            // Must come first, because every fragment builder called below dereferences helper_
            // and formatter_.
            _init(property);
            
            // replacement constants
            String AUTHOR                = property.getAuthor();  
            String CURRENT_DATE          = property.getCurrentDate();  
            String INTERFACE_PACKAGE_NAME = property.getInterfacePackageName(); 
            String CLASS_NAME            = formatter_.getMgrInterfaceClassName(); 
            String TOP_BO_NAME           = formatter_.getTopBusinessObjectName();
    
            // Initialize 'params' with the replacement constants
            params = new Hashtable();
            params.put("package_name",   INTERFACE_PACKAGE_NAME);
            params.put("class_name",     CLASS_NAME);
            params.put("author",         AUTHOR);
            params.put("current_date",   CURRENT_DATE);
            params.put("top_bo_name",    TOP_BO_NAME);
    
            params.put("lookup_method",  _getLookupMethod(TOP_BO_NAME));
            params.put("get_method",     _getGetMethod(TOP_BO_NAME));
            
            // With create/insert allowed, create, insert, update and delete are all emitted, and
            // copy depends only on hasChildRow, not on the copy flag. Otherwise create and insert
            // are blank, and update, copy and delete each follow their own flag. For example, with
            // create/insert denied and only the delete flag set, just delete_method gets content.
            if (isAllowToAddCreateInsertMethods()) {
                params.put("create_method",  _getCreateMethod(TOP_BO_NAME));
                params.put("insert_method",  _getInsertMethod(TOP_BO_NAME));
                params.put("update_method",  _getUpdateMethod(TOP_BO_NAME));
                params.put("delete_method",  _getDeleteMethod(TOP_BO_NAME));
                if (hasChildRow()) {
                    params.put("copy_method",  _getCopyMethod(TOP_BO_NAME));
                }
                else {
                    params.put("copy_method", "");
                }
            }
            else {
                // Blanked rather than left out, so the placeholders resolve to nothing in the
                // generated interface.
                params.put("create_method",  "");
                params.put("insert_method",  "");
                
                if (isAllowToAddUpdateMethod()) {
                    params.put("update_method",  _getUpdateMethod(TOP_BO_NAME));
                }
                else {
                    params.put("update_method", "");
                }
                if (isAllowToAddCopyMethod()) {
                    params.put("copy_method", _getCopyMethod(TOP_BO_NAME));
                }
                else {
                    params.put("copy_method", "");
                }
                if (isAllowToAddDeleteMethod()) {
                    params.put("delete_method", _getDeleteMethod(TOP_BO_NAME));
                }
                else {
                    params.put("delete_method", "");
                }
            }
            
            
            // build the "method" from the child row
            if (hasChildRow()) {
                // Holds the concatenated per-child blocks in the order getChildRowNames enumerates
                // them.
                String buf = _buildMethods4ChildRow(TOP_BO_NAME);
                params.put("child_methods", buf); 
            } 
            else {
                params.put("child_methods", ""); 
            }
            
            // build the relation method
            if (hasRelation()) {
                // Collects one fragment per relation, each followed by a newline, in the order of
                // the relations vector. For example, two relations producing A and B yield
                // "A\nB\n".
                StringBuffer buf = new StringBuffer();
                
                Vector relations = getRelations();
                Enumeration e = relations.elements();
                while (e.hasMoreElements()) {
                    // Each element is cast to RelationDefinition, so any other element type in the
                    // vector ends generation with a ClassCastException.
                    RelationDefinition re = (RelationDefinition) e.nextElement();

                    buf.append(_getRelationMethods(re, property) + "\n");
                }
                
                params.put("relation_methods", buf.toString()); 
            }
            else {
                params.put("relation_methods", ""); 
            }
    
            // All fragments were rendered before this point; the master template receives them
            // only as finished strings through params.
            String content = helper_.getParsedContent("template.txt", params);
    
            // The class name written here is the same one substituted into class_name, so the file
            // name and the declared type come from a single formatter call.
            helper_.saveClass(INTERFACE_PACKAGE_NAME, CLASS_NAME, content);
        }
        catch (Exception e) {
            throw e;
        }
    }

    /**
     * Builds one block per child row name. Each block holds lookup, get and lookup-parent
     * fragments, then create, insert, update and delete when
     * isAllowToAddCreateInsertUpdateDeleteMethods is true. Every fragment is followed by a
     * newline. For example, two child rows with that flag false give six fragments.
     */
    private String _buildMethods4ChildRow(String topBoName) throws Exception {
        StringBuffer buf = null;

        try {
            buf = new StringBuffer();

            Enumeration e = getChildRowNames();
            while (e.hasMoreElements()) {
                String childRowName = (String) e.nextElement();

    
                buf.append(_getLookupMethod2(topBoName, childRowName) + "\n");
    
                buf.append(_getGetMethod2(topBoName, childRowName) + "\n");
    
                buf.append(_getLookupParentMethod(topBoName, childRowName) + "\n");

                // This flag is checked per child row and is separate from the create/insert flag
                // used for the top object's methods in createManagerClasses.
                if (isAllowToAddCreateInsertUpdateDeleteMethods()) {
                    buf.append(_getCreateMethod2(topBoName, childRowName) + "\n");
    
                    buf.append(_getInsertMethod2(topBoName, childRowName) + "\n");
    
                    buf.append(_getUpdateMethod2(topBoName, childRowName) + "\n");
    
                    buf.append(_getDeleteMethod2(topBoName, childRowName) + "\n");
                }
            }
        }
        catch (Exception e) {
            throw e;
        }

        return buf.toString();
    }

    /**
     * Renders method_lookup.txt with top_bo_name as its only substitution. The get, create,
     * insert, copy, update and delete builders below follow the same pattern and differ only in
     * the template file read.
     */
    private String _getLookupMethod(String topBoName) throws Exception {
        StringBuffer buf = new StringBuffer();
        String infile = "method_lookup.txt";

        try {  
            Hashtable params            = new Hashtable();
            params.put("top_bo_name",   topBoName);
    
            buf.append(helper_.getParsedContent(infile, params));
        }
        catch (Exception e) {
            throw e;
        }

        return buf.toString();
    }

    /**
     * Called unconditionally from createManagerClasses, like the lookup fragment.
     */
    private String _getGetMethod(String topBoName) throws Exception {
        StringBuffer buf = new StringBuffer();
        String infile = "method_get.txt";

        try {  
            Hashtable params            = new Hashtable();
            params.put("top_bo_name",   topBoName);

            buf.append(helper_.getParsedContent(infile, params));
        }
        catch (Exception e) {
            throw e;
        }

        return buf.toString();
    }

    /**
     * Only reached when create/insert methods are allowed for the top object.
     */
    private String _getCreateMethod(String topBoName) throws Exception {
        StringBuffer buf = new StringBuffer();
        String infile = "method_create.txt";

        try {  
            Hashtable params            = new Hashtable();
            params.put("top_bo_name",   topBoName);

            buf.append(helper_.getParsedContent(infile, params));
        }
        catch (Exception e) {
            throw e;
        }

        return buf.toString();
    }

    private String _getInsertMethod(String topBoName) throws Exception {
        StringBuffer buf = new StringBuffer();
        String infile = "method_insert.txt";

        try {  
            Hashtable params            = new Hashtable();
            params.put("top_bo_name",   topBoName);

            buf.append(helper_.getParsedContent(infile, params));
        }
        catch (Exception e) {
            throw e;
        }

        return buf.toString();
    }

    /**
     * Reached either when create/insert are allowed and child rows exist, or when the copy flag
     * alone allows it.
     */
    private String _getCopyMethod(String topBoName) throws Exception {
        StringBuffer buf = new StringBuffer();
        String infile = "method_copy.txt";

        try {  
            Hashtable params            = new Hashtable();
            params.put("top_bo_name",   topBoName);

            buf.append(helper_.getParsedContent(infile, params));
        }
        catch (Exception e) {
            throw e;
        }

        return buf.toString();
    }

    /**
     * Reached from both permission branches of createManagerClasses: always with create/insert
     * allowed, otherwise only with the update flag.
     */
    private String _getUpdateMethod(String topBoName) throws Exception {
        StringBuffer buf = new StringBuffer();
        String infile = "method_update.txt";

        try {  
            Hashtable params            = new Hashtable();
            params.put("top_bo_name",   topBoName);

            buf.append(helper_.getParsedContent(infile, params));
        }
        catch (Exception e) {
            throw e;
        }

        return buf.toString();
    }

    /**
     * Same conditions as update, but the second branch checks the delete flag instead.
     */
    private String _getDeleteMethod(String topBoName) throws Exception {
        StringBuffer buf = new StringBuffer();
        String infile = "method_delete.txt";

        try {  
            Hashtable params            = new Hashtable();
            params.put("top_bo_name",   topBoName);

            buf.append(helper_.getParsedContent(infile, params));
        }
        catch (Exception e) {
            throw e;
        }

        return buf.toString();
    }


    // *** child row methods ***
    private String _getLookupMethod2(String topBoName, String childName) throws Exception {
        StringBuffer buf = new StringBuffer();
        String infile = "method_lookup2.txt";

        try {  
            String CHILD_BO_NAME        = formatter_.getChildBusinessObjectName(childName);

            Hashtable params            = new Hashtable();
            params.put("top_bo_name",   topBoName);
            params.put("child_bo_name", CHILD_BO_NAME);

            buf.append(helper_.getParsedContent(infile, params));
        }
        catch (Exception e) {
            throw e;
        }

        return buf.toString();
    }

    /**
     * Like the child lookup, it is emitted for every child row regardless of write permissions.
     */
    private String _getGetMethod2(String topBoName, String childName) throws Exception {
        StringBuffer buf = new StringBuffer();
        String infile = "method_get2.txt";

        try {  
            String CHILD_BO_NAME        = formatter_.getChildBusinessObjectName(childName);
            
            Hashtable params            = new Hashtable();
            params.put("top_bo_name",   topBoName);
            params.put("child_bo_name", CHILD_BO_NAME);

            buf.append(helper_.getParsedContent(infile, params));
        }
        catch (Exception e) {
            throw e;
        }

        return buf.toString();
    }

    /**
     * This builder and the insert, update and delete child builders below only run when the
     * combined create/insert/update/delete flag is true.
     */
    private String _getCreateMethod2(String topBoName, String childName) throws Exception {
        StringBuffer buf = new StringBuffer();
        String infile = "method_create2.txt";

        try {  
            String CHILD_BO_NAME        = formatter_.getChildBusinessObjectName(childName);
            
            Hashtable params            = new Hashtable();
            params.put("top_bo_name",   topBoName);
            params.put("child_bo_name", CHILD_BO_NAME);

            buf.append(helper_.getParsedContent(infile, params));
        }
        catch (Exception e) {
            throw e;
        }

        return buf.toString();
    }

    private String _getInsertMethod2(String topBoName, String childName) throws Exception {
        StringBuffer buf = new StringBuffer();
        String infile = "method_insert2.txt";

        try {  
            String CHILD_BO_NAME        = formatter_.getChildBusinessObjectName(childName);
            
            Hashtable params            = new Hashtable();
            params.put("top_bo_name",   topBoName);
            params.put("child_bo_name", CHILD_BO_NAME);

            buf.append(helper_.getParsedContent(infile, params));
        }
        catch (Exception e) {
            throw e;
        }

        return buf.toString();
    }

    private String _getUpdateMethod2(String topBoName, String childName) throws Exception {
        StringBuffer buf = new StringBuffer();
        String infile = "method_update2.txt";

        try {  
            String CHILD_BO_NAME        = formatter_.getChildBusinessObjectName(childName);
            
            Hashtable params            = new Hashtable();
            params.put("top_bo_name",   topBoName);
            params.put("child_bo_name", CHILD_BO_NAME);

            buf.append(helper_.getParsedContent(infile, params));
        }
        catch (Exception e) {
            throw e;
        }

        return buf.toString();
    }

    private String _getDeleteMethod2(String topBoName, String childName) throws Exception {
        StringBuffer buf = new StringBuffer();
        String infile = "method_delete2.txt";

        try {  
            String CHILD_BO_NAME        = formatter_.getChildBusinessObjectName(childName);
            
            Hashtable params            = new Hashtable();
            params.put("top_bo_name",   topBoName);
            params.put("child_bo_name", CHILD_BO_NAME);

            buf.append(helper_.getParsedContent(infile, params));
        }
        catch (Exception e) {
            throw e;
        }

        return buf.toString();
    }

    /**
     * Always emitted for each child row, placed after the get fragment and before any write
     * fragments.
     */
    private String _getLookupParentMethod(String topBoName, String childName) throws Exception {
        StringBuffer buf = new StringBuffer();
        String infile = "method_lookup_parent.txt";

        try {  
            String CHILD_BO_NAME        = formatter_.getChildBusinessObjectName(childName);
            
            Hashtable params            = new Hashtable();
            params.put("top_bo_name",   topBoName);
            params.put("child_bo_name", CHILD_BO_NAME);

            buf.append(helper_.getParsedContent(infile, params));
        }
        catch (Exception e) {
            throw e;
        }

        return buf.toString();
    }

    /**
     * Builds the target formatter from the relation's to-BO and to-row, then picks the template by
     * whether the from row is a top row. For a top row, one from formatter with flag false is
     * used. Otherwise the from formatter gets flag true, and a parent formatter with the same BO
     * and row names but flag false is added for methods_relation2.txt.
     */
    private String _getRelationMethods(RelationDefinition re, UserProperty property) throws Exception {
        String buf = null;
         
        try {
            // The patterns are read back from formatter_, so relation names follow the same user
            // patterns as the rest of the interface.
            String boPattern = formatter_.getBoPattern();
            String rowPattern = formatter_.getRowPattern();
            String fieldPattern = formatter_.getFieldPattern();
             
            BoNameFormatter to = new BoNameFormatter(boPattern, rowPattern, fieldPattern, re.getToBoName(), re.getToRowName(), false);
             
            BoNameFormatter from = null;
             
            RowDefinition row = re.getFromRowDefinition();
            // The from row decides the template. Only non-top rows get the extra parent_name
            // substitution.
            if (row.isTopRow()) {
                from = new BoNameFormatter(boPattern, rowPattern, fieldPattern, re.getFromBoName(), re.getFromRowName(), false);
                buf = _getRelationMethods1(re, property, to, from);
            }
            else {
                from = new BoNameFormatter(boPattern, rowPattern, fieldPattern, re.getFromBoName(), re.getFromRowName(), true);
                
                BoNameFormatter parent = new BoNameFormatter(boPattern, rowPattern, fieldPattern, re.getFromBoName(), re.getFromRowName(), false);
                
                buf = _getRelationMethods2(re, property, to, from, parent);
            } 
        }
        catch (Exception e) {
            throw e;
        }


        return buf;
    }

    /**
     * Fills methods_relation.txt with three values: bo_name, the from object's interface class
     * name; target_name, the target's interface class name; and field_name, the relation's
     * from-field converted by the from formatter's field2XxYy.
     */
    private String _getRelationMethods1(RelationDefinition re, UserProperty property, BoNameFormatter to, BoNameFormatter from) throws Exception {
        StringBuffer buf = new StringBuffer();
        String infile = "methods_relation.txt";

        try {  
            String fromFieldName = re.getFromFieldName();

            String BO_NAME      = from.getBoInterfaceClassName();
            String TARGET_NAME  = to.getBoInterfaceClassName();
            // The from formatter, not the target one, converts the field, because the field
            // belongs to the relation's source row.
            String FIELD_NAME   = from.field2XxYy(fromFieldName);
            
            Hashtable params    = new Hashtable();
            params.put("bo_name",       BO_NAME);
            params.put("target_name",   TARGET_NAME);
            params.put("field_name",    FIELD_NAME); 
    
            buf.append(helper_.getParsedContent(infile, params));
        }
        catch (Exception e) {
            throw e;
        }

        return buf.toString();
    }

    /**
     * Same substitutions as _getRelationMethods1, plus parent_name taken from the formatter built
     * with flag false. bo_name here comes from the formatter built with flag true, so the two
     * names can differ for the same BO and row.
     */
    private String _getRelationMethods2(RelationDefinition re, UserProperty property, BoNameFormatter to, BoNameFormatter from, BoNameFormatter parent) throws Exception {
        StringBuffer buf = new StringBuffer();
        String infile = "methods_relation2.txt";

        try {  
            String fromFieldName = re.getFromFieldName();
            
            String PARENT_NAME  = parent.getBoInterfaceClassName();   
            String BO_NAME      = from.getBoInterfaceClassName();
            String TARGET_NAME  = to.getBoInterfaceClassName();
            String FIELD_NAME   = from.field2XxYy(fromFieldName); 
                            
            Hashtable params    = new Hashtable();
            params.put("bo_name",       BO_NAME);
            params.put("target_name",   TARGET_NAME);
            params.put("parent_name",    PARENT_NAME);
            params.put("field_name",    FIELD_NAME); 
    
            buf.append(helper_.getParsedContent(infile, params));
        }
        catch (Exception e) {
            throw e;
        }

        return buf.toString();
    }
}
