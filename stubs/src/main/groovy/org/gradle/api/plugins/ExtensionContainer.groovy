/*
 * Stand-in for Gradle's ExtensionContainer: named extension objects, made with their injected
 * services by create, and the project's extra properties.
 */
package org.gradle.api.plugins

import org.gradle.internal.instantiation.DefaultInstantiatorFactory

class ExtensionContainer {

    final ExtraPropertiesExtension extraProperties = new ExtraPropertiesExtension()
    private final Map<String, Object> extensions = [:]

    void add(String name, Object extension) { extensions[name] = extension }

    def <T> T create(String name, Class<T> type, Object... constructionArguments) {
        T extension = new DefaultInstantiatorFactory().newInstance(type, constructionArguments)
        add(name, extension)
        extension
    }

    Object getByName(String name) { extensions[name] }

    def <T> T getByType(Class<T> type) { (T) extensions.values().find { type.isInstance(it) } }
}
