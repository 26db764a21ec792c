/*
 * Marker type for builders; BuildHelper uses the builder's class to locate template resources.
 */
package com.sap.mbs.util.bogenerator.builder;

public interface IClassBuilder {
	

}
