package com.sap.mbs.util.bogenerator.builder.sample.menu.properties;

/**
*
* @description This class is tag for constructor
*
*/

class PropertiesBuilderConstructorTag {
}
