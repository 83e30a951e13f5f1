/*
 * Stand-in for Gradle's ExtraPropertiesExtension (project.ext): a map of named values.
 */
package org.gradle.api.plugins

class ExtraPropertiesExtension {

    private final Map<String, Object> values = [:]

    boolean has(String name) { values.containsKey(name) }

    Object get(String name) {
        // Throws MissingPropertyException; Gradle's get throws its UnknownPropertyException.
        if (!has(name)) throw new MissingPropertyException(name, ExtraPropertiesExtension)
        values[name]
    }

    void set(String name, Object value) { values[name] = value }

    def propertyMissing(String name) { get(name) }

    def propertyMissing(String name, Object value) { set(name, value) }
}
