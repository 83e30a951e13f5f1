/*
 * Lets classes resolve through the parent while every resource lookup reports nothing found.
 */
package org.gradle.api.plugins.sonar.internal

/**
 * Class loader that delegates class loading to its parent but hides all resources.
 */
class ClassesOnlyClassLoader extends ClassLoader {

    ClassesOnlyClassLoader(ClassLoader parent) {
        super(parent)
    }

    @Override
    URL getResource(String name) {
        // Returning null without asking the parent hides resources that the parent could see.
        return null
    }

    @Override
    Enumeration<URL> getResources(String name) {
        return Collections.emptyEnumeration()
    }

}
