package com.sap.mbs.util.bogenerator.builder.sample.menu.jsp;

/**
*
* @description This class is tag for constructor
*
*/

class JspBuilderConstructorTag {
}
