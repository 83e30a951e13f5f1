package org.gradle.plugins.eclipsebase.targetplatform;

import java.io.File;

/**
 * Provides the interface for all classes that generate the repo files to make the target platform installable using p2.
 */
public interface ISetupCreator {
	/**
	 * Create the set of folder to be installed as update site. The generated setup will placed into given directory. 
	 * @param p2RepoDir
	 */
	void create(File p2RepoDir);

}
