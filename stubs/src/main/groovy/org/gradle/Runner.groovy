/*
 * Stand-in for the part of Gradle that hosts a build: `Runner <folder> [-PName=value ...] task ...`
 * makes the Project for the folder, runs its build.gradle with the Project as delegate, fires the
 * beforeEvaluate and afterEvaluate hooks, then runs the named tasks.
 */
package org.gradle

import org.codehaus.groovy.control.CompilerConfiguration
import org.gradle.api.Project

class Runner {

    static Project evaluate(File projectDir, Map<String, ?> properties = [:]) {
        Project project = new Project(projectDir, properties)
        CompilerConfiguration configuration = new CompilerConfiguration(scriptBaseClass: DelegatingScript.name)
        DelegatingScript script = (DelegatingScript) new GroovyShell(Runner.classLoader, configuration).parse(project.file('build.gradle'))
        script.setDelegate(project)
        script.run()
        // A hook may add another; beforeEvaluate hooks run ahead of afterEvaluate hooks.
        while (project.beforeEvaluateHooks || project.afterEvaluateHooks) {
            (project.beforeEvaluateHooks ?: project.afterEvaluateHooks).remove(0).call(project)
        }
        project
    }

    static void main(String[] args) {
        Map<String, String> properties = args.findAll { it.startsWith('-P') }.collectEntries { it.substring(2).split('=', 2) as List }
        List<String> taskNames = args.drop(1).findAll { !it.startsWith('-P') }
        try {
            Project project = evaluate(new File(args[0]), properties)
            String unknown = taskNames.find { !project.tasks.findByName(it) }
            if (unknown) {
                System.err.println "Task '$unknown' not found in project '${project.name}'."
                System.exit(1)
            }
            taskNames.each {
                println "> Task :$it"
                project.tasks.findByName(it).execute()
            }
        } catch (Exception e) {
            System.err.println "FAILURE: ${e.message}"
            System.exit(1)
        }
    }
}
