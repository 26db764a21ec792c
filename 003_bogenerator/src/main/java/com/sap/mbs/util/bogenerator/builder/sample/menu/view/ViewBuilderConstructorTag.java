package com.sap.mbs.util.bogenerator.builder.sample.menu.view;

/**
*
* @description This class is tag for constructor
*
*/

class ViewBuilderConstructorTag {
}
