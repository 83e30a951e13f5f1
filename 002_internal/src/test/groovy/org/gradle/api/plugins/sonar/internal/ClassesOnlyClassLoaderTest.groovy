/*
 * Checks that ClassesOnlyClassLoader hands class loading to its parent while finding no resources.
 */
package org.gradle.api.plugins.sonar.internal

import org.junit.Test

class ClassesOnlyClassLoaderTest {

    @Test
    void loadsClassesThroughTheParentAndFindsNoResource() {
        ClassLoader parent = getClass().classLoader
        ClassesOnlyClassLoader loader = new ClassesOnlyClassLoader(parent)

        assert loader.loadClass(ClassesOnlyClassLoaderTest.name).is(ClassesOnlyClassLoaderTest)
        // Shows the parent can find this resource, so a null from the loader comes from the loader
        // itself.
        assert parent.getResource('org/junit/Test.class') != null
        assert loader.getResource('org/junit/Test.class') == null
        assert !loader.getResources('org/junit/Test.class').hasMoreElements()
    }
}
