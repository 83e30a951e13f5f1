/*
 * Stand-in for Gradle's NamedDomainObjectContainer: in a configuring closure, name { ... } makes the
 * element of that name (through its String constructor) if absent, and configures it.
 */
package org.gradle.api

class NamedDomainObjectContainer<T> extends ArrayList<T> {

    private final Class<T> type

    NamedDomainObjectContainer(Class<T> type) {
        this.type = type
    }

    def methodMissing(String name, Object args) {
        T element = find { it.name == name }
        if (element == null) add(element = type.newInstance(name))
        Project.configure(element, (Closure) ((Object[]) args)[0])
    }
}
